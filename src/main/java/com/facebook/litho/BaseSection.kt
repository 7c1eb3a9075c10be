package com.facebook.litho

import com.facebook.litho.sections.Children
import com.facebook.litho.sections.Section
import com.facebook.litho.sections.SectionContext

/**
 * BaseSection is a class that decorates the existing method of Section callbacks.
 */
abstract class BaseSection(simpleName: String) : Section(simpleName) {
  @JvmField
  var mCycleListener: LithoSectionLifeCycleListener? = null

  override fun createChildren(c: SectionContext): Children? {
    // The listener hears of each child creation, and the children always come from super.
    mCycleListener?.onCreateChildren(c)

    return super.createChildren(c)
  }

  fun a(listener: LithoSectionLifeCycleListener) {
    this.mCycleListener = listener
  }
}
