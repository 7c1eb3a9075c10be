/*
 * Fakes bold text by drawing the glyphs filled and stroked with a one-pixel outline.
 */
package com.syronix.bridano.core.render.view.countdown

import android.graphics.Paint
import android.widget.TextView

object TextStyleUtils {
    fun applyBoldStyle(view: TextView) {
        view.paint.style = Paint.Style.FILL_AND_STROKE
        view.paint.strokeWidth = 1.0f
    }
}
