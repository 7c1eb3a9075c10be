/*
 * Null-safe TextView extensions that fake bold by stroking the glyphs, add a strikethrough, or
 * show text and hide the view when there is none.
 */
package com.dradenor.sdk.player.ui.util

import android.graphics.Paint
import android.view.View
import android.widget.TextView

fun TextView?.setZYBBold() {
    this ?: return
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 1.0F
}

fun TextView?.setStrikethrough() {
    this ?: return
    // Assigning the flags replaces every paint flag set before, instead of adding to them.
    paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
}


fun TextView?.setRenderText(str: String?) {
    this ?: return
    if (str.isNullOrEmpty()) {
        // Both null and empty text hide the view and leave its old text in place.
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        text = str
    }
}
