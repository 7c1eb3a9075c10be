/*
 * Draws a pair of right-pointing chevron outlines side by side, each sized as a fraction of the
 * view's width and height. onDraw works out the shared dimensions and horizontal offsets, then
 * drawChevron strokes each chevron as two lines with the one shared paint.
 */
package com.homework.alrato.common.template

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.display2.DisplayUtils

class SplashActionArrowView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        alpha = 210
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(context, 1.5f).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val arrowWidth = width * 0.26f
        val arrowHeight = height * 0.5f
        // With a width of 100 the chevrons span x 24 to 50 and 56 to 82, which leaves a 6 px gap
        // between them.
        val firstLeft = width * 0.24f
        val secondLeft = width * 0.56f

        drawChevron(canvas, firstLeft, centerY, arrowWidth, arrowHeight)
        drawChevron(canvas, secondLeft, centerY, arrowWidth, arrowHeight)
    }

    private fun drawChevron(
        canvas: Canvas,
        left: Float,
        centerY: Float,
        width: Float,
        height: Float,
    ) {
        val top = centerY - height / 2f
        val bottom = centerY + height / 2f
        // The tip sits at the right end, level with centerY, so each chevron points right.
        canvas.drawLine(left, top, left + width, centerY, paint)
        canvas.drawLine(left + width, centerY, left, bottom, paint)
    }
}
