package com.facebook.litho

import android.view.View

interface dr {
  /**
   * Receives a context and a view; either one may be null.
   */
  fun a(context: ComponentContext?, view: View?)
}
