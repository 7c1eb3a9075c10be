// Replacement for the floating window library (com.lzf.easyfloat, not served by any registry): the root view
// of a float, which moves the window when dragged.
package com.lzf.easyfloat.widget

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

open class ParentFrameLayout(context: Context) : FrameLayout(context) {
    internal var touchListener: ((MotionEvent) -> Unit)? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        touchListener?.invoke(event)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchListener?.invoke(event)
        return super.onTouchEvent(event)
    }
}
