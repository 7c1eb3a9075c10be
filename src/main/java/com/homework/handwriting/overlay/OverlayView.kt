/*
 * Extends the overlay callbacks with a method that places the overlay inside a parent FrameLayout.
 */
package com.homework.handwriting.overlay

import android.content.Context
import android.widget.FrameLayout

interface OverlayView: OverlayCallback {
    fun show(context: Context, parent: FrameLayout)
}
