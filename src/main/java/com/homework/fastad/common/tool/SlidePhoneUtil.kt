/*
 * Turns the touch stream of an Android View into tap and slide callbacks, each carrying a
 * ClickMotionData with down and up events and their timestamps. Each register function builds a
 * GestureDetector and installs a touch listener that forwards every event to it. The detector's
 * listener keeps its gesture state, such as the copied down event, the down time and a fired flag,
 * in captured local variables. Callbacks pass code 1 for a tap and 3 for a slide past the distance
 * from sensToDistance. Registering again on the same view replaces the earlier listener, and
 * unregisterSlide removes it.
 */
package com.homework.fastad.common.tool

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import sensor.data.ClickMotionData
import com.homework.alrato.util.AlraToLog
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

object SlidePhoneUtil {
    /**
     * Absolute deltas keep the result in 0..90 degrees whatever the direction, measured from the
     * vertical axis: dx=10, dy=10 gives 45, a straight vertical move gives 0, and no movement at
     * all gives atan2(0,0)=0.
     */
    fun calculateUpSwipeAngle(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ): Float {
        // Angle in degrees between the swipe and the vertical axis
        val angle = atan2((endX - startX).absoluteValue, (endY - startY).absoluteValue).toFloat()
        return Math.toDegrees(angle.toDouble()).toFloat()
    }

    /**
     * A null view returns without registering anything, so the callback never fires.
     */
    fun registerClick(
        view: View?,
        click: (data: ClickMotionData) -> Unit
    ) {
        view ?: return
        var downTimeStamp: Long? = null
        var downMotionEvent: MotionEvent? = null
        val detector = GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true from onDown makes the detector keep tracking the gesture, which
                // it needs before it can deliver onSingleTapUp.
                override fun onDown(e: MotionEvent): Boolean {
                    downTimeStamp = System.currentTimeMillis()
                    // A copy is kept because the passed event may be reused by the framework once
                    // the callback returns.
                    downMotionEvent = MotionEvent.obtain(e)
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val upTimeStamp = System.currentTimeMillis()
                    click(
                        ClickMotionData(
                            downMotionEvent = downMotionEvent,
                            downTimeStamp = downTimeStamp,
                            upMotionEvent = e,
                            upTimeStamp = upTimeStamp
                        )
                    )
                    return true
                }
            })
        // The view consumes the gesture whenever the detector returns true, which onDown always
        // does, so the view's own touch handling does not run for that gesture.
        view.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                return detector.onTouchEvent(event)
            }
        })
    }

    /**
     * Fires code 3 at most once per gesture, on the first scroll step that moves past the
     * threshold on either axis. Fires code 1 on a tap only when canClick is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun registerSlide(
        sensitivity: Int,
        view: View,
        canClick: Boolean,
        click: (data: ClickMotionData, errorCode: Int) -> Unit
    ) {
        var downTimeStamp: Long? = null
        var hasClick = false
        var downMotionEvent: MotionEvent? = null
        val slideDistance = sensToDistance(sensitivity)
        val detector = GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // The flag is reset on every new down, so each gesture can report one slide.
                    hasClick = false
                    downMotionEvent = MotionEvent.obtain(e)
                    downTimeStamp = System.currentTimeMillis()
                    return true
                }

                override fun onScroll(
                    downEvent: MotionEvent,
                    moveEvent: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    AlraToLog.logInfoLazy { "distanceX:$distanceX:distanceY:$distanceY" }
                    // Once a slide has been reported, later scroll steps of the same gesture are
                    // ignored.
                    if (hasClick) return false
                    // Each axis is checked on its own, not the diagonal: sensitivity 3 gives 80
                    // px, so moving 81 px up or sideways fires even if the other axis barely
                    // changed.
                    if ((downEvent.y - moveEvent.y).absoluteValue > slideDistance ||
                        (downEvent.x - moveEvent.x).absoluteValue > slideDistance
                    ) {
                        // The detector's own down event is passed here, not the copy stored in
                        // onDown, and both timestamps are wall-clock reads.
                        click(
                            ClickMotionData(
                                downMotionEvent = downEvent,
                                downTimeStamp = downTimeStamp,
                                upMotionEvent = moveEvent,
                                upTimeStamp = System.currentTimeMillis()
                            ), 3
                        )
                        hasClick = true
                        return true
                    }
                    return false
                }


                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (canClick) {
                        click(
                            ClickMotionData(
                                downMotionEvent = downMotionEvent,
                                downTimeStamp = downTimeStamp,
                                upTimeStamp = System.currentTimeMillis(),
                                upMotionEvent = e
                            ), 1
                        )
                    }
                    return super.onSingleTapUp(e)
                }
            })
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                return detector.onTouchEvent(event)
            }
        })
    }

    /**
     * Clears whatever touch listener the view has, including one set by registerClick.
     */
    fun unregisterSlide(
        view: View
    ) {
        view.setOnTouchListener(null)
    }

    /**
     * Slides are judged only at fling time, when the finger lifts with velocity, because onScroll
     * always declines. A fling counts only if it goes upward, stays within maxSlideAngle of
     * vertical and covers at least the straight-line threshold.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun registerSlide(
        sensitivity: Int,
        view: View?,
        canClick: Boolean,
        maxSlideAngle: Int,
        click: (data: ClickMotionData, errorCode: Int) -> Unit
    ){
        view ?: return
        var downTimeStamp = 0L
        var downMotionEvent: MotionEvent? = null
        val slideDistance = sensToDistance(sensitivity)

        val detector = GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    downMotionEvent = MotionEvent.obtain(e)
                    downTimeStamp = System.currentTimeMillis()
                    return true
                }

                override fun onFling(
                    downEvent: MotionEvent,
                    moveEvent: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // View y grows downward, so a larger end y means a downward swipe; equal y
                    // values fall through to the angle check.
                    if (downEvent.y < moveEvent.y) {
                        AlraToLog.logInfoLazy { "下滑直接返回" }
                        return false
                    }
                    val angle = calculateUpSwipeAngle(
                        downEvent.x,
                        downEvent.y,
                        moveEvent.x,
                        moveEvent.y
                    )
                    AlraToLog.logInfoLazy { "角度: $angle" }
                    // With maxSlideAngle 30, dx=50 and dy=100 gives about 26.6 degrees and passes,
                    // while dx=100 and dy=100 gives 45 and is rejected.
                    if (angle >= maxSlideAngle) {
                        AlraToLog.logInfoLazy { "角度大于$maxSlideAngle" }
                        return false
                    }
                    // Euclidean length of the move: dx=60 and dy=80 gives 100, which passes at
                    // sensitivity 1 because the comparison is inclusive.
                    val distance = sqrt(
                        (downEvent.y - moveEvent.y).pow(2)
                            .plus((moveEvent.x - downEvent.x).absoluteValue.pow(2))
                    )
                    if (distance >= slideDistance) {
                        click(
                            ClickMotionData(
                                downMotionEvent = downEvent,
                                downTimeStamp = motionEventToTimestamp(downEvent),
                                upMotionEvent = moveEvent,
                                upTimeStamp = motionEventToTimestamp(moveEvent)
                            ), 3
                        )
                        return true
                    } else {
                        AlraToLog.logInfoLazy { "滑动距离$distance 小于$slideDistance" }
                    }
                    return false
                }

                override fun onScroll(
                    downEvent: MotionEvent,
                    moveEvent: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }

                // The tap uses the down copy and the wall-clock time stored in onDown, but the up
                // time is converted from the up event.
                override fun onSingleTapUp(upMotionEvent: MotionEvent): Boolean {
                    if (canClick) {
                        click(
                            ClickMotionData(
                                downMotionEvent = downMotionEvent,
                                downTimeStamp = downTimeStamp,
                                upTimeStamp = motionEventToTimestamp(upMotionEvent),
                                upMotionEvent = upMotionEvent
                            ), 1
                        )
                    }
                    return true
                }

            })
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                return detector.onTouchEvent(event)
            }
        })
    }

    /**
     * Sensitivity 1..5 maps linearly to 100, 90, 80, 70 and 60 px; any other value, including 0 or
     * negatives, falls back to 90.
     */
    private fun sensToDistance(sensitivity: Int): Float {
        if (sensitivity in 1..5) {
            return 100F - (sensitivity - 1) * 10
        }
        return 90F
    }

    /**
     * Event times use the uptime clock, so the age of the event is subtracted from the current
     * wall time. For example, uptime 5000 and eventTime 4980 give an offset of 20, and the result
     * is now minus 20 ms. The clocks are read separately, so the result can be off by a
     * millisecond or so.
     */
    fun motionEventToTimestamp(event: MotionEvent): Long {
        val motionEventTime = event.eventTime
        val currentTime = System.currentTimeMillis()
        val offset = SystemClock.uptimeMillis() - motionEventTime
        return currentTime - offset
    }
}
