package com.facebook.litho

interface dw {
  /**
   * Single callback; the ComponentContext passed in may be null.
   */
  fun a(context: ComponentContext?)
}
