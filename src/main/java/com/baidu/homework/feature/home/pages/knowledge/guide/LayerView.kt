/*
 * Fills the view's whole area with a translucent black layer, giving a dimmed backdrop. The paint
 * is set once at construction and reused on every draw. The view is forced onto a software layer.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LayerView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attr, defStyle) {

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val maskPaint = Paint()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The alpha is 0x8E out of 0xFF (142/255), so the black is about 56% opaque.
        maskPaint.color = Color.argb(0x8E, 0, 0, 0)
        maskPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas), this@LayerView, changeQuickRedirect, false, 23775,
                arrayOf<Class<*>>(Canvas::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onDraw(canvas)
        // The rectangle spans 0..width by 0..height, so each draw covers the entire view.
        canvas.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), maskPaint)
    }
}
