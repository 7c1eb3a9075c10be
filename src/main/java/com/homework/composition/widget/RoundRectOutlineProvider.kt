/*
 * Supplies a view outline shaped as a rounded rectangle over the view's full current bounds, with
 * a 16dp corner radius converted to pixels from the view's own context. CompositionPanel pairs it
 * with clipToOutline so content is cut to those corners.
 */
package com.homework.composition.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundRectOutlineProvider : ViewOutlineProvider() {
    public override fun getOutline(view: View, outline: Outline) {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(view, outline),
            this,
            changeQuickRedirect,
            false,
            28427,
            arrayOf(View::class.java, Outline::class.java),
            Void.TYPE
        )
        if (patchProxyResult.isSupported) {
            return
        }
        outline.setRoundRect(0, 0, view.width, view.height, DisplayUtils.dpToPx(view.context, 16f)
            .toFloat())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
