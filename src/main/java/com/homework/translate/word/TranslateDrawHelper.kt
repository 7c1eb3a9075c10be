/*
 * Draws the translate bubbles on the image decor container. Unselected bubbles get an underline,
 * and selected ones get a filled rounded rectangle plus an underline. One shared Paint is
 * reconfigured for each bubble, and stroke widths are divided by the image's x scale to offset
 * zoom.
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
import com.homework.translate.base.BaseDrawHelper
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.homework.translate.base.TranslateGuideImpl

class TranslateDrawHelper(context: Context, container: IImageDecorContainer) : BaseDrawHelper<TranslateGuideImpl,TranslateBubble>(context, container) {
    companion object {
        val USE_RECT_RADIUS = DisplayUtils.dpToPx(1f).toFloat()
        val USE_RECT_RADIUS_SELECT = DisplayUtils.dpToPx(1.5f).toFloat()
    }

    private val mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#0F8FFF")
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Never sets a style, so it relies on drawSelectRect leaving the paint in STROKE. With sx 2,
     * the width becomes half of 1dp in canvas units.
     */
    private fun drawNormalRect(canvas: Canvas, bubble: TranslateBubble, sx: Float) {
        mStrokePaint.strokeWidth = USE_RECT_RADIUS / sx
        mStrokePaint.color = Color.parseColor("#0F8FFF")
        drawReal(bubble.pathRectF, canvas, mStrokePaint)
    }

    /**
     * Draws only the rect's bottom edge as an underline, inset by 2 units at each end.
     */
    private fun drawReal(rectF: RectF, canvas: Canvas, paintBorder: Paint){
        val left = rectF.left + 2
        val bottom = rectF.bottom
        val right = rectF.right - 2

        canvas.drawLine(
            left,
            bottom,
            right,
            bottom,
            paintBorder
        )
    }

    private fun drawSelectRect(canvas: Canvas, bubble: TranslateBubble,sx: Float) {
        mStrokePaint.strokeWidth = USE_RECT_RADIUS_SELECT / sx
        mStrokePaint.color = Color.parseColor("#3D00CCA3")
        // The paint is switched to FILL for the background and back to STROKE below, because later
        // bubbles reuse it.
        mStrokePaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bubble.pathRectF, USE_RECT_RADIUS, USE_RECT_RADIUS, mStrokePaint)

        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.color = Color.parseColor("#00CCA3")
        drawReal(bubble.pathRectF, canvas, mStrokePaint)

    }

    var mHelperMatrix = Matrix()
    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        val matrix = mImageDectorContainer.drawableMatrix
        // A null matrix means no scaling, so both factors fall back to 1. Otherwise sy reuses sx.
        val sx: Float = if (matrix != null) {
            mImageDectorContainer.getScaleX(matrix)
        } else {
            1.0f
        }
        val sy: Float = if (matrix != null) {
            sx
        } else {
            1.0f
        }

        mBubbles.forEach {
            if (it.isSelected) {
                drawSelectRect(canvas, it, sx)
            } else {
                drawNormalRect(canvas, it, sx)
            }
        }


        // This field is reused, so it is reset first to keep scales from accumulating. The concat
        // runs after the bubbles are drawn, so it affects only later drawing on this canvas.
        mHelperMatrix.reset()
        //抵消图片缩放
        if (matrix != null){
            mHelperMatrix.postScale(1/sx, 1/sy)
        }
        canvas.concat(mHelperMatrix)
    }
}
