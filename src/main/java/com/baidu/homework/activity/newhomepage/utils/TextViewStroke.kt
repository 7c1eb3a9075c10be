/*
 * Thickens a TextView's text by making its paint fill and stroke glyphs one pixel wide.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.graphics.Paint
import android.widget.TextView

/**
 * 设置文字同时显示填充和描边
 */
fun TextView.applyFillAndStroke() {
    val paint = this.paint
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 1f
}
