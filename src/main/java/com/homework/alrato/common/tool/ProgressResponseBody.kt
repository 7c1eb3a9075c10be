package com.homework.alrato.common.tool

import android.view.GestureDetector
import android.view.MotionEvent
import sensor.data.ClickMotionData
import kotlin.math.abs

/**
 * A slide on an ad view counts as its click: once a press has moved more than distance px on
 * either axis, onClick gets the press and the move, once per press.
 */
class ProgressResponseBody(
    private val distance: Float,
    private val onClick: (ClickMotionData) -> Any?
) : GestureDetector.SimpleOnGestureListener() {
    private var fired = false

    override fun onDown(e: MotionEvent): Boolean {
        fired = false
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val down = e1 ?: return false
        if (fired || (abs(down.x - e2.x) <= distance && abs(down.y - e2.y) <= distance)) return false
        fired = true
        onClick(
            ClickMotionData(
                down,
                TouchGestureHelper.getEventTimeMillis(down),
                e2,
                TouchGestureHelper.getEventTimeMillis(e2)
            )
        )
        return true
    }
}
