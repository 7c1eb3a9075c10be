/*
 * Provides a clickable blank view that reports each finished touch gesture to callbacks while
 * leaving normal dispatch unchanged. On ACTION_DOWN it keeps its own copy of the down event and
 * the wall-clock time. After normal dispatch, ACTION_UP passes these to onTouchUp together with
 * the up event and the current time, and ACTION_CANCEL calls onTouchCancel. The copy is recycled
 * after either callback, and on detach.
 */
package com.homework.alrato.flow.tool

import android.content.Context
import android.view.MotionEvent
import android.view.View

class FlowExpressExtraArea(
    context: Context,
    private val onTouchUp: (
            downEvent: MotionEvent?,
            downEventStamp: Long?,
            upOrCancelEvent: MotionEvent,
            currentStamp: Long,
    ) -> Unit,
    private val onTouchCancel: () -> Unit,
) : View(context) {

    init {
        // Clickable so the view takes the down event and receives the rest of the gesture.
        isClickable = true
    }

    private var downEvent: MotionEvent? = null
    private var downTimeStamp: Long? = null

    private fun recycleDownEvent() {
        downEvent?.recycle()
        downEvent = null
        downTimeStamp = null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val actionMasked = event.actionMasked
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // Releases the copy from an earlier gesture that never reached UP or CANCEL.
            recycleDownEvent()
            downEvent = MotionEvent.obtain(event)
            downTimeStamp = System.currentTimeMillis()
        }
        // 保持原先事件机制不变
        val dispatched = super.dispatchTouchEvent(event)
        when (actionMasked) {
            MotionEvent.ACTION_UP -> {
                try {
                    // downEvent and downTimeStamp are null when no DOWN was seen for this gesture.
                    onTouchUp(
                        downEvent,
                        downTimeStamp,
                        event,
                        System.currentTimeMillis()
                    )
                } finally {
                    // finally recycles the copy even if the callback throws.
                    recycleDownEvent()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                try {
                    onTouchCancel()
                } finally {
                    recycleDownEvent()
                }
            }
        }
        return dispatched
    }

    override fun onDetachedFromWindow() {
        // Frees the copy when the view is detached in the middle of a gesture.
        recycleDownEvent()
        super.onDetachedFromWindow()
    }
}
