/*
 * Draws every translate bubble as an underline along the bottom edge of its bounds. Visible
 * (clicked) bubbles also get a filled rounded box and a second underline color. Stroke widths are
 * divided by the container's horizontal scale, read from its drawable matrix. After drawing, an
 * inverse-scale matrix is concatenated onto the canvas. One Paint is reused and set up again for
 * each bubble.
 */
package com.homework.translate.word

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.display2.DisplayUtils
import com.homework.translate.base.BaseBubbleRenderer

class TranslateBubbleDecorator(context: Context, container: ImageDecorTranslateContainer) : BaseBubbleRenderer<Any, TranslateBubble>(context, container){
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#0F8FFF")
        strokeCap = Paint.Cap.ROUND
    }
    private val matrix = Matrix()

    companion object {
        private val cornerRadius = DisplayUtils.dpToPx(1.0f)
        private val strokeWidth = DisplayUtils.dpToPx(1.5f)
    }

    override fun draw(canvas: Canvas, rect: Rect?) {
        val m = decorContainer.drawableMatrix
        var scaleX = 1.0f
        var scaleY = 1.0f
        if (m != null) {
            scaleX = decorContainer.getScaleX(m)
            // The vertical scale copies the horizontal one, so the inverse matrix later is
            // uniform.
            scaleY = scaleX
        }
        for (bubble in bubbles) {
            val clicked = bubble.visible
            val bounds = bubble.bounds
            val radius = cornerRadius

            if (clicked) {
                // With scaleX 2.0, a 1.5dp stroke becomes 0.75dp in drawing units. With no matrix,
                // the scale stays 1.
                paint.strokeWidth = strokeWidth / scaleX
                paint.color = Color.parseColor("#3D00CCA3")
                paint.style = Paint.Style.FILL
                canvas.drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)

                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#00CCA3")
                drawUnderline(canvas, paint, bounds)
            } else {
                paint.strokeWidth = radius / scaleX
                paint.color = Color.parseColor("#0F8FFF")
                drawUnderline(canvas, paint, bounds)
            }
        }
        // restore matrix prev scale
        matrix.reset()
        if (m != null) {
            matrix.postScale(1 / scaleX, 1 / scaleY)
        }
        canvas.concat(matrix)
    }

    /**
     * Each end is inset by 2 units, so bounds from 10 to 50 give a line from 12 to 48.
     */
    private fun drawUnderline(canvas: Canvas, paint: Paint, rect: RectF){
        canvas.drawLine(rect.left + 2, rect.bottom, rect.right - 2, rect.bottom, paint)
    }
}
