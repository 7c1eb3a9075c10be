/*
 * Draws a highlight outline around each translation bubble on an image container, and adds a
 * translucent fill over any selected bubble. draw copies the optional clip, reads the container's
 * horizontal scale from its drawable matrix and strokes every bubble. It then concatenates the
 * inverse of that scale onto the canvas. clipRect, activeIndex and drawMatrix persist across
 * calls, and drawMatrix is reset on each draw.
 */
package com.baidu.homework.activity.search.translate.paragraph.draw

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.homework.translate.base.BaseBubbleDrawer
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TranslateReadBubbleRenderer(context: Context, container: IImageDecorContainer) : BaseBubbleDrawer<Any?, TranslateReadBubble>(context, container) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val cornerRadius = DisplayUtils.dpToPx(4f)
    private var activeIndex = 0
    private var clipRect = Rect()
    private var drawMatrix = Matrix()
    /**
     * If the proxy reports the call as supported, nothing is drawn. Otherwise scaleY copies
     * scaleX, so the inverse is uniform: a container scale of 2 gives postScale(0.5, 0.5), and
     * with no drawable matrix the concat is an identity.
     */
    override fun draw(canvas: Canvas, clip: Rect?) {
        if (PatchProxy.proxy(arrayOf(canvas, clip), this, changeQuickRedirect, false, 7794, arrayOf(Canvas::class.java, Rect::class.java), Void.TYPE).isSupported) {
            return
        }
        clip?.let { clipRect.set(it) }
        val drawableMatrix = container().drawableMatrix
        var scaleX = 1.0f
        var scaleY = 1.0f
        drawableMatrix?.apply {
            scaleX = container().getScaleX(this)
            scaleY = scaleX
        }
        bubbles.forEach { drawBubble(canvas, it, scaleX) }
        drawMatrix.reset()
        drawableMatrix?.apply { drawMatrix.postScale(1f / scaleX, 1f / scaleY) }
        canvas.concat(drawMatrix)
    }

    /**
     * The paint is shared and a selected bubble leaves it in FILL style, so style, color and width
     * are set again on every call before stroking. The fill for a selected bubble is drawn over
     * its outline on the same rounded rect.
     */
    private fun drawBubble(canvas: Canvas, bubble: TranslateReadBubble, scaleX: Float) {
        if (PatchProxy.proxy(arrayOf(canvas, bubble, scaleX), this, changeQuickRedirect, false, 7795, arrayOf(Canvas::class.java, TranslateReadBubble::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        paint().style = Paint.Style.STROKE
        paint().color = Color.parseColor("#F4D207")
        paint().strokeWidth = DisplayUtils.dpToPx(2.5f).toFloat()
        val bounds = bubble.bounds
        canvas.drawRoundRect(bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint())
        if (bubble.isSelected) {
            paint().style = Paint.Style.FILL
            activeIndex = bubble.gravity
            paint().color = Color.parseColor("#29FF5919")
            canvas.drawRoundRect(bubble.bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint())
        }
    }
}
