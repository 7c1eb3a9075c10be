/*
 * Turns touches on a view into callbacks through a GestureDetector fed by the view's touch
 * listener. registerSlide fires once per press when the finger moves far enough from where it went
 * down, and optionally on a tap. registerClick reports each tap together with a copy of its down
 * event. Each register call replaces the view's touch listener, so only the last one on a view
 * takes effect, and unregisterSlide clears it.
 */
package com.alrato.api.util

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.homework.alrato.util.AlraToLog
import kotlin.jvm.internal.Ref

object SlidePhoneUtil {

    fun registerSlide(
        slideSensitivity: Int,
        view: View,
        canClick: Boolean,
        click: () -> Unit
    ) {
        var distance = sensToDistance(slideSensitivity)
        val hasClickObj = Ref.BooleanRef()
        val gesture =
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Reset on each press so every new gesture may fire one slide.
                    hasClickObj.element = false
                    // Returning true makes the listener consume the down event, so the view keeps
                    // receiving the move and up events of the gesture.
                    return true
                }

                override fun onScroll(
                    downEvent: MotionEvent, moveEvent: MotionEvent,
                    distanceX: Float, distanceY: Float
                ): Boolean {
                    AlraToLog.logInfo("distanceX:$distanceX:distanceY:$distanceY")
                    // 一次按下只触发一次滑动点击
                    if (hasClickObj.element) {
                        return false
                    }
                    // Measures total displacement from the down point on either axis, in pixels:
                    // with sensitivity 3 the distance is 80, so a move of 81 along x or y fires.
                    val needClick = Math.abs(downEvent.y - moveEvent.y) > distance || Math.abs(downEvent.x - moveEvent.x) > distance
                    if (needClick) {
                        click()
                        hasClickObj.element = true
                        return true
                    }
                    return false
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (canClick) {
                        // With canClick false a tap does nothing, while a slide still fires.
                        click()
                    }
                    return super.onSingleTapUp(e)
                }
            })
        view.setOnTouchListener { _, event -> gesture.onTouchEvent(event) }
    }

    fun unregisterSlide(view: View) {
        view.setOnTouchListener(null)
    }

    /**
     * sens[1,5]:
     * 离散到[100,60]，超出范围时返回90
     *
     * return 滑动触发距离，值越小越灵敏
     */
    private fun sensToDistance(sens: Int): Float {

        return if (sens in 1..5) {
            100f - 10 * (sens - 1)
        } else {
            90f
        }
    }

    fun registerClick(view: View, click: (downEvent: MotionEvent?, upEvent: MotionEvent) -> Unit) {
        val hasClick = Ref.ObjectRef<MotionEvent>()
        val gesture =
            GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Copied because the framework may reuse the original event object after this
                    // call; element stays null until the first press.
                    hasClick.element = MotionEvent.obtain(e)
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    click(hasClick.element, e)
                    return true
                }
            })
        view.setOnTouchListener { _, event -> gesture.onTouchEvent(event) }
    }

}
