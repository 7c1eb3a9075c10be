package com.dradenor.camera.statics

/**
 * Timestamps (ms) of the camera search flow, shared by the camera and the result pages.
 */
object PerformanceMonitors {
    /** When the take-picture button was last clicked; 0 once released. */
    @JvmField
    var sClickTackPicTime: Long = 0

    /** When the search result came back to the result page. */
    @JvmField
    var sSearchResultReturnTime: Long = 0
}
