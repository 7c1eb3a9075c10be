/*
 * Gives a TextView a faux-bold look by stroking the glyph outlines as well as filling them,
 * without changing its typeface.
 */
package com.syronix.bridano.core.render.view.countdown

import android.graphics.Paint
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

fun makeBold(view: TextView) {
    if (PatchProxy.proxy(arrayOf<Any>(view), null, changeQuickRedirect, true, 26676, arrayOf<Class<*>>(TextView::class.java), Void.TYPE).isSupported)
        return
    view.paint.style = Paint.Style.FILL_AND_STROKE
    // A stroke width of 1 pixel, centred on each outline, widens every glyph edge by about half a
    // pixel.
    view.paint.strokeWidth = 1f
}
