/*
 * Wraps a click callback so that, before it forwards the click data, it marks the given gesture
 * holder consumed.
 */
package com.homework.alrato.common.tool

import sensor.data.ClickMotionData

class ClickCallbackFunction(private val holder: TouchGestureHelper.GestureHolder, private val callback: (ClickMotionData) -> Unit) : Function1<ClickMotionData, Unit> {
    override fun invoke(data: ClickMotionData) {
        holder.consumed = true
        callback(data)
    }
}
