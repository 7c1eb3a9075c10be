package com.facebook.litho

import android.view.View

interface dr {
  /**
   * Receives a context, which may be null, and the clicked view.
   */
  fun a(context: ComponentContext?, view: View)
}
