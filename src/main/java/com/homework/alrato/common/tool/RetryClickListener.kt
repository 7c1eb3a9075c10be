package com.homework.alrato.common.tool

import android.view.GestureDetector
import android.view.MotionEvent
import sensor.data.ClickMotionData

/**
 * A tap on an ad view: the press and the release, with their wall-clock times, go to onClick.
 */
class RetryClickListener(private val onClick: (ClickMotionData) -> Unit) : GestureDetector.SimpleOnGestureListener() {
    private var downEvent: MotionEvent? = null

    override fun onDown(e: MotionEvent): Boolean {
        downEvent?.recycle()
        // The system reuses the event after dispatch, so a copy is kept.
        downEvent = MotionEvent.obtain(e)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val down = downEvent
        onClick(
            ClickMotionData(
                down,
                down?.let { TouchGestureHelper.getEventTimeMillis(it) },
                e,
                TouchGestureHelper.getEventTimeMillis(e)
            )
        )
        return true
    }
}
