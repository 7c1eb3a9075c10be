/*
 * TextView helpers for strikethrough, which replaces all other paint flags, and faux bold drawn as
 * a 1px fill-and-stroke outline.
 */
package com.baidu.homework.activity.newhomepage.utils

import android.graphics.Paint
import android.widget.TextView

fun TextView.setStrikethrough() {
    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}

fun TextView.setZYBBold() {
    paint.style = Paint.Style.FILL_AND_STROKE;
    paint.strokeWidth = 1f;
}
