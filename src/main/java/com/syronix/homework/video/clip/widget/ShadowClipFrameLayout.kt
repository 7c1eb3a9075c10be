/*
 * Clips this frame layout to a rounded rectangle filling its bounds and gives that outline an
 * alpha for the elevation shadow; setShadow installs the provider, turns on clipping and redraws,
 * and both methods first let a Robust patch take the call.
 */
package com.syronix.homework.video.clip.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShadowClipFrameLayout @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setShadow(radius: Float, shadowAlpha: Float) {
        // If a patch on changeQuickRedirect handles the call, the original body is skipped.
        if (PatchProxy.proxy(arrayOf(radius, shadowAlpha), this, changeQuickRedirect, false, 31187,
                arrayOf(Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // The outline reads the view's width and height each time it is requested, so it follows
        // later size changes.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                if (PatchProxy.proxy(arrayOf(view, outline), this, changeQuickRedirect, false, 31188,
                        arrayOf(View::class.java, Outline::class.java), Void.TYPE).isSupported) {
                    return
                }
                val height = view.height
                outline.setRoundRect(0, 0, view.width, height, radius)
                //阴影透明度
                outline.alpha = shadowAlpha
            }
        }
        // Without this, children would still draw past the rounded corners.
        clipToOutline = true
        invalidate()
    }

    companion object {
        /**
         * While null, no patch handles the calls, so each proxy check falls through to the
         * original body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
