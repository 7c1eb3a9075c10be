/*
 * Draws translation bubbles as rounded rectangles on an image container's canvas. draw stores the
 * given clip rect and reads the container's horizontal scale, using it for both axes. It draws
 * each bubble from the base class's list, then leaves an inverse scale concatenated on the canvas.
 * drawBubble styles the shared paint by selection state, using blue for the selected bubble and
 * dark with a white outline for the others.
 */
package com.homework.translate.reading.draw

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.homework.translate.base.BaseBubbleDrawer
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ReadBubbleDrawer(context: Context, container: IImageDecorContainer) :
    BaseBubbleDrawer<Any?, TranslateReadBubble>(context, container) {
    /**
     * The corner radius is 4dp converted to pixels once, at construction.
     */
    private val cornerRadius: Int = DisplayUtils.dpToPx(4f)
    private var clipRect: Rect = Rect()
    private var bubbleStyle = 0
    private val bubbleMatrix = Matrix()

    override fun draw(canvas: Canvas, rect: Rect?) {
        if(PatchProxy.proxy(arrayOf(canvas, rect), this, changeQuickRedirect, false, 23221, arrayOf(android.graphics.Canvas::class.java, android.graphics.Rect::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null rect keeps the clip rect stored by the previous call.
        rect?.let { clipRect.set(it) }
        val currentMatrix = container.drawableMatrix
        val drawableScaleX: Float
        val drawableScaleY: Float
        if (currentMatrix != null) {
            drawableScaleX = container.getScaleX(currentMatrix)
            drawableScaleY = drawableScaleX
        } else {
            drawableScaleX = 1f
            drawableScaleY = 1f
        }

        for (bubble in bubbles) {
            drawBubble(canvas, bubble, drawableScaleX)
        }
        // The matrix is reset each call, so the scales never accumulate across frames; with no
        // drawable matrix the identity is concatenated and the canvas is left as it was.
        bubbleMatrix.reset()
        if (currentMatrix != null) {
            val scaleX = 1f / drawableScaleX
            val scaleY = 1f / drawableScaleY
            bubbleMatrix.postScale(scaleX, scaleY)
        }
        // This concat runs after the bubbles are drawn, so it affects only what draws later on
        // this canvas. At scale 2 it scales that drawing by 0.5.
        canvas.concat(bubbleMatrix)
    }

    private fun drawBubble(c: Canvas, bubble: TranslateReadBubble, scaleX: Float) {
        if(PatchProxy.proxy(arrayOf(c, bubble, java.lang.Float.valueOf(scaleX)), this, changeQuickRedirect, false, 23222, arrayOf(Canvas::class.java, TranslateReadBubble::class.java, java.lang.Float.TYPE), Void.TYPE).isSupported) {
            return
        }
       
        // The paint is shared, so each branch sets style, color and stroke width before each draw.
        // The fill is always drawn before the stroke, so the outline stays on top.
        if (bubble.isSelected) {
            paint.style = Paint.Style.FILL
            // This records the index of the last selected bubble drawn.
            bubbleStyle = bubble.index
            // The selected fill is a translucent version of the opaque stroke color set below.
            paint.color = Color.parseColor("#250F8FFF")
            c.drawRoundRect(bubble.bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#0F8FFF")
            paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            c.drawRoundRect(bubble.bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        } else {
            paint.style = Paint.Style.FILL
            paint.color = Color.parseColor("#1A000000")
            // This clears any transfer mode left on the shared paint before the unselected fill is
            // drawn.
            paint.xfermode = null
            c.drawRoundRect(bubble.bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor("#CCFFFFFF")
            paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            c.drawRoundRect(bubble.bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        }
       
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
