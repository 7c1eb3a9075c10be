/*
 * Passes every touch on to the base pager while watching for a leftward drag on the last page. It
 * fires a callback each time the finger moves more than the threshold past its last reference
 * point.
 */
package com.baidu.homework.activity.midario.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.baidu.homework.common.ui.widget.SecureViewPager

class BookDetailViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SecureViewPager(context, attrs) {

    var isLastPage = false
    private var onSwipeOutAtRight: (() -> Any?)? = null

    fun setOnSwipeOutAtRight(listener: (() -> Any?)?) {
        onSwipeOutAtRight = listener
    }

    private var startX = 0f
    private var startY = 0f
    /**
     * Compared against raw event.x differences, so it is in pixels.
     */
    private var swipeThreshold = 50f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (isLastPage) {
                    val endX = event.x
                    // Positive when the finger has moved left from startX.
                    val deltaX = startX - endX
                    if (deltaX > swipeThreshold) {  // 检测到在末尾向右滑动
                        onSwipeOutAtRight?.invoke()
                        // Resets the reference point, so another full threshold of movement is
                        // needed before the callback fires again.
                        startX = endX
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
