/*
 * Feeds a GestureDetector. onDown keeps a copy of the press and resets the per-press flag. A tap
 * and a long enough slide both go through fire, which allows at most one click per press and
 * enforces the rest window on uptime.
 */
package com.homework.alrato.common.tool

import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import sensor.data.ClickMotionData
import kotlin.math.abs

/**
 * A tap or a slide of more than distance px on an ad view counts as its click; after a click,
 * further ones within restReplaySeconds are ignored.
 */
class ExitClickListener(
    private val restReplaySeconds: Int,
    private val distance: Float,
    private val onClick: (ClickMotionData) -> Unit
) : GestureDetector.SimpleOnGestureListener() {
    private var downEvent: MotionEvent? = null
    private var firedThisPress = false
    private var lastClickUptime = 0L

    override fun onDown(e: MotionEvent): Boolean {
        // The previous press copy is recycled before a new one is obtained.
        downEvent?.recycle()
        downEvent = MotionEvent.obtain(e)
        firedThisPress = false
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = fire(e)

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val down = e1 ?: return false
        // The move counts only when one axis passes distance. With distance 20, a move of dx 25
        // and dy 0 fires.
        if (abs(down.x - e2.x) <= distance && abs(down.y - e2.y) <= distance) return false
        return fire(e2)
    }

    private fun fire(e: MotionEvent): Boolean {
        val now = SystemClock.uptimeMillis()
        // A value of 0 means no click yet. With restReplaySeconds 3 and a click at 10000 ms, a
        // press at 12500 is ignored and one at 13000 fires. The 1000L multiplier keeps the product
        // in Long.
        if (firedThisPress || (lastClickUptime != 0L && now - lastClickUptime < restReplaySeconds * 1000L)) return false
        firedThisPress = true
        lastClickUptime = now
        // With no onDown seen, down is null and so is its time.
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
