/*
 * Lets a SectionCallbacks delegate observe section-tree creation: the delegate runs first, its
 * result is discarded, and the superclass tree is returned.
 */
package com.facebook.litho

import com.facebook.litho.sections.SectionComponent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionTree

/**
 * DelegatingSectionComponent is a class that decorates the existing method of SectionComponent
 * callbacks.
 */
open class DelegatingSectionComponent(simpleName: String) : SectionComponent(simpleName) {
  /**
   * Stays null until setDelegate is called; while it is null, only the superclass runs.
   */
  private var delegate: SectionCallbacks? = null

  override fun onCreateSectionTree(c: SectionContext): SectionTree? {
    delegate?.onCreateSectionTree(c)

    return super.onCreateSectionTree(c)
  }

  fun setDelegate(delegate: SectionCallbacks) {
    this.delegate = delegate
  }
}
