/*
 * Adapts NestedScrollView scroll changes to a Kotlin callback that receives the view, the new
 * vertical offset and the old vertical offset, dropping both horizontal offsets.
 */
package com.facebook.litho.widget

import androidx.core.widget.NestedScrollView

class ScrollListeners {
  class ScrollChangeListener(private val callback: (NestedScrollView, Int, Int) -> Unit) :
      NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
      callback(v, scrollY, oldScrollY)
    }
  }
}
