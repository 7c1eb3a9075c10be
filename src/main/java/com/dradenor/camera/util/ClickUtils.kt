/*
 * Debounces taps across the app through one shared timestamp.
 */
package com.dradenor.camera.util

object ClickUtils {
    private val INTERVAL_TIME = 500
    private var lastClickTime = 0L

    /**
     * 判断是否快速点击
     */
    val isFastClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < INTERVAL_TIME) {
                return true
            }
            // Only accepted clicks move the timestamp, so taps at 0, 300 and 600 ms give false,
            // true, false.
            lastClickTime = currentTime
            return false
        }
}
