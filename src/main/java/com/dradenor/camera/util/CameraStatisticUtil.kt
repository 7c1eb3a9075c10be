package com.dradenor.camera.util

import com.dradenor.nlog.statistics.Statistics

/**
 * The camera's nlog events: each one goes to Statistics with its key/value pairs.
 */
object CameraStatisticUtil {
    @JvmStatic
    fun onCameraNlogStatEvent(nlogId: String, vararg params: String) {
        Statistics.onNlogStatEvent(nlogId, *params)
    }
}
