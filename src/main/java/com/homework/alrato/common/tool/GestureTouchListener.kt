/*
 * Sends each touch event on a view to up to three gesture detectors: the view's own root holder, a
 * holder taken from the nearest ancestor that has a root holder, and a fallback detector. All
 * three are read from the shared TouchState. The ancestor's holder is picked on ACTION_DOWN and
 * cleared on ACTION_UP or ACTION_CANCEL, so it lasts for a single gesture. The event counts as
 * handled if any of the three reports it.
 */
package com.homework.alrato.common.tool

import android.view.MotionEvent
import android.view.View
import com.homework.alrato.R

class GestureTouchListener(private val touchState: TouchGestureHelper.TouchState) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val currentTouchHolder = touchState.rootHolder
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // An ancestor's holder is looked up only when this view has no root holder of its own;
            // otherwise it is cleared.
            touchState.currentHolder = if (currentTouchHolder == null) resolveHolder(v) else null
        }
        val rootConsumed = currentTouchHolder?.let { processRootHolder(it, event) } ?: false
        val childConsumed = touchState.currentHolder?.let { processGestureHolder(it, event) } ?: false
        // The three results are computed separately, so every detector sees every event even when
        // an earlier one has already consumed it.
        val fallbackConsumed = touchState.gestureDetector?.onTouchEvent(event) ?: false
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchState.currentHolder = null
        }
        return rootConsumed || childConsumed || fallbackConsumed
    }

    // The view's own holder reports the detector's result
    private fun processRootHolder(holder: TouchGestureHelper.GestureHolder, event: MotionEvent): Boolean {
        if (!holder.enabled) return false
        holder.consumed = false
        return holder.detector.onTouchEvent(event)
    }

    // A holder inherited from a parent only reports whether its click callback fired
    private fun processGestureHolder(holder: TouchGestureHelper.GestureHolder, event: MotionEvent): Boolean {
        if (!holder.enabled) return false
        holder.consumed = false
        holder.detector.onTouchEvent(event)
        return holder.consumed
    }

    private fun resolveHolder(source: View): TouchGestureHelper.GestureHolder? {
        var parent = source.parent
        while (parent is View) {
            val parentState = parent.getTag(R.id.ad_touch_tag_key) as? TouchGestureHelper.TouchState
            parentState?.rootHolder?.let { return it }
            parent = parent.parent
        }
        return null
    }
}
