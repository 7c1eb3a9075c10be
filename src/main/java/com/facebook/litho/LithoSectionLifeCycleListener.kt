package com.facebook.litho

import com.facebook.litho.sections.SectionContext

abstract class LithoSectionLifeCycleListener {
  /**
   * Does nothing unless a subclass overrides it to handle the section context.
   */
  open fun onCreateChildren(c: SectionContext) {}
}
