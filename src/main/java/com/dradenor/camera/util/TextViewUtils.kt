/*
 * Estimates the pixel width of text in the bold default typeface by measuring each character alone
 * and adding defaultSpacing between neighbours; three 10px characters with spacing 2 give
 * 10+2+10+2+10 = 34px.
 */
package com.dradenor.camera.util

import android.graphics.Paint
import android.graphics.Typeface

object TextViewUtils {

    fun getTextViewWidthByText(textSize: Float, text: String, defaultSpacing: Float = 0f): Float {
        val paint = Paint()
        paint.textSize = textSize
        paint.typeface = Typeface.DEFAULT_BOLD
        var width = 0.0f
        if (text.isNotEmpty()) {
            for (i in text.indices) {
                val word = text[i].toString()
                val widthSpace = paint.measureText(word)
                if (i > 0) {
                    width += defaultSpacing
                }
                width += widthSpace

            }
        }
        return width
    }
}
