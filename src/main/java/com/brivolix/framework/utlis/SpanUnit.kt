/*
 * Pairs a substring to highlight with its color and optional click handler.
 */
package com.brivolix.framework.utlis

import android.graphics.Color
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

data class SpanUnit(
    @ColorInt
    val color: Int = Color.BLUE,
    val targetText: String?,
    val clickableSpan: ClickableSpan? = null
)
