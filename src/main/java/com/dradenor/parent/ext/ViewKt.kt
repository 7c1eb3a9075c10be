@file:JvmName("ViewKtKt")

package com.dradenor.parent.ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Hides the view and frees its space. */
fun View.gone() {
    visibility = View.GONE
}

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view and keeps its space. */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Clips the view to a rounded rectangle with the given corner radius in pixels. */
fun View.cropCorner(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    clipToOutline = true
}
