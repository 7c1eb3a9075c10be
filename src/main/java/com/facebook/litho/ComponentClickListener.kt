package com.facebook.litho

import android.view.View

interface ComponentClickListener {
  /**
   * Receives a context, which may be null, and the clicked view.
   */
  fun a(context: ComponentContext?, view: View)
}
