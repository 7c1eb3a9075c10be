/*
 * Reports one upward swipe: the touch-down y is stored, each later move or lift compares against
 * it, and once the finger is more than 10 pixels higher the listener fires and is cleared.
 */
package com.syronix.imp.splash.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.JvmOverloads

class AdxSwipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set only on ACTION_DOWN, so distance counts from the touch-down point: down at 500, move to
     * 489 gives 11 and fires.
     */
    private var lastY = 0F
    var moveListener: SwipeListener? = null
    private fun doSwipeCallback(event: MotionEvent) {
        // 上滑超过 10 像素时回调一次
        if (lastY - event.y > 10F) {
            moveListener?.onUpSwipe()
            moveListener = null
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Consuming the down event is what makes the view receive the later moves and the
                // lift.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                doSwipeCallback(event)
                return true
            }
            MotionEvent.ACTION_UP -> {
                doSwipeCallback(event)
                return true
            }
            else -> return super.onTouchEvent(event)
        }
    }

    interface SwipeListener {
        fun onUpSwipe()
    }
}
