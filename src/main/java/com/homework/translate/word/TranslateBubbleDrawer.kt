/*
 * Draws each translation bubble on the canvas: unselected bubbles get a blue underline, while
 * selected ones get a translucent green rounded fill plus a green underline. Stroke widths are
 * divided by the container's current scale, so lines keep the same on-screen thickness under zoom.
 * One shared Paint is changed for each bubble, so each draw path sets its own width and color
 * before drawing. After all bubbles are drawn, the inverse scale is concatenated onto the canvas.
 */
package com.homework.translate.word

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.homework.translate.base.BaseBubbleDrawer
import com.brivolix.framework.view.bubble.IImageDecorContainer

class TranslateBubbleDrawer(context: Context, container: IImageDecorContainer): BaseBubbleDrawer<Any, TranslateBubble>(context, container) {

    companion object {
        /**
         * Pixel widths are computed once and shared by all instances.
         */
        private val lineWidth = DisplayUtils.dpToPx(1f)
        private val selectedLineWidth = DisplayUtils.dpToPx(1.5f)
    }

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#0F8FFF")
        strokeCap = Paint.Cap.ROUND
    }

    private var scaleMatrix = Matrix()

    override fun draw(canvas: Canvas, viewport: Rect?) {
        val drawableMatrix = container.drawableMatrix
        var scaleX = 1f
        // scaleY reuses scaleX, so the inverse scale applied later is uniform.
        val scaleY = if (drawableMatrix != null) {
            scaleX = container.getScaleX(drawableMatrix)
            scaleX
        } else {
            1f
        }
        bubbles.forEach { bubble ->
            if (bubble.isSelected) {
                drawSelectedBubble(canvas, bubble, scaleX)
            } else {
                drawNormalBubble(canvas, bubble, scaleX)
            }
        }

        scaleMatrix.reset()
        drawableMatrix?.apply {
            scaleMatrix.postScale(1f / scaleX, 1f / scaleY)
        }
        canvas.concat(scaleMatrix)
    }

    private fun drawNormalBubble(canvas: Canvas, bubble: TranslateBubble, scale: Float) {
        strokePaint.apply {
            // At scale 2, a 1 dp width becomes 0.5 dp in canvas units, which shows as 1 dp on
            // screen.
            strokeWidth = lineWidth / scale
            color = Color.parseColor("#0F8FFF")
        }
        drawUnderline(bubble.bounds, canvas, strokePaint)
    }

    private fun drawSelectedBubble(canvas: Canvas, bubble: TranslateBubble, scale: Float) {
        strokePaint.apply {
            strokeWidth = selectedLineWidth / scale
            color = Color.parseColor("#3D00CCA3")
            style = Paint.Style.FILL
        }
        // The corner radius is the unscaled lineWidth, so it is not corrected for zoom.
        canvas.drawRoundRect(bubble.bounds, lineWidth.toFloat(), lineWidth.toFloat(), strokePaint)

        strokePaint.apply {
            // This restores STROKE after the fill; drawNormalBubble never sets the style, so it
            // relies on this reset.
            style = Paint.Style.STROKE
            color = Color.parseColor("#00CCA3")
        }
        drawUnderline(bubble.bounds, canvas, strokePaint)
    }

    private fun drawUnderline(rect: RectF, canvas: Canvas, paint: Paint) {
        // The line is inset 2 canvas units at each end, and round caps extend half the stroke
        // width past those points.
        canvas.drawLine(rect.left + 2f, rect.bottom, rect.right - 2f, rect.bottom, paint)
    }
}
