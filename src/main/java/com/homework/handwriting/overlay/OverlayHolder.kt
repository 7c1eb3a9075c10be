/*
 * Holds an optional overlay view reference that callers can read or clear.
 */
package com.homework.handwriting.overlay

class OverlayHolder{
    private var overlay: OverlayView? = null
    fun getOverlay(): OverlayView?{
        return overlay
    }
    fun clearOverlay(){
        overlay = null
    }
}
