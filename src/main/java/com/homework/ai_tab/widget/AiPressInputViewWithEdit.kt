/*
 * Press-and-hold view that forwards touch events to the view model held by a lazily created
 * TouchEventUtilForPressButton. On each DOWN it schedules that helper's longPressRunnable on the
 * main handler. UP and CANCEL remove the pending runnable. An UP with isMoved still false invokes
 * the callback stored through setShortClickListener.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dradenor.log.Logger
import com.dradenor.log.LoggerFactory

class AiPressInputViewWithEdit : View{

    var log: Logger = LoggerFactory.getLogger("AiPressInputViewWithEdit_")

    /**
     * 使用懒加载
     */
    private val mUtilDelegate = lazy() {
        TouchEventUtilForPressButton(context)
    }

    private val mUtil: TouchEventUtilForPressButton by mUtilDelegate

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)

        mUtil.run {
            val longPressRunnable = longPressRunnable
            val mainHandler = mainHandler
            val viewModel = viewModel
            val logger = logger
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMoved = false
                    logger.d("ACTION_DOWN")
                    // Runs longPressRunnable after longPressDelay unless UP or CANCEL removes it
                    // first.
                    mainHandler.postDelayed(longPressRunnable, longPressDelay)
                    viewModel.dispatchTouch(event)
                    System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (isPressed) {
                        logger.d("ACTION_MOVE")
                        parent.requestDisallowInterceptTouchEvent(true)
                        viewModel.dispatchTouch(event)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Removing the runnable here stops it from firing after the finger has already
                    // lifted.
                    mainHandler.removeCallbacks(longPressRunnable)
                    if (!isMoved) {// 如果没有发生移动，则执行点击
                        onLongPress?.invoke()
                    }
                    if (isPressed) {
                        logger.d("ACTION_UP")
                        // An UP reaches the view model only when isMoved is true, whereas CANCEL
                        // below is forwarded whenever isPressed holds.
                        if (isMoved) {
                            viewModel.dispatchTouch(event)
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    mainHandler.removeCallbacks(longPressRunnable)
                    if (isPressed) {
                        logger.d("ACTION_CANCEL")
                        viewModel.dispatchTouch(event)
                    }
                }
            }
        }

        return result
    }

    /**
     * Stores the listener as onLongPress, which the UP branch invokes when isMoved is false; a
     * later call replaces the earlier listener.
     */
    fun setShortClickListener(listener: (() -> Unit)) {
        mUtil.onLongPress = listener
    }

}
