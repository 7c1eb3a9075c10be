/*
 * Outlines every translation bubble on a canvas, then fills any selected bubble with a translucent
 * tint and records its index. drawAll copies the optional drawable bounds and reads the horizontal
 * scale from the container's drawable matrix. It strokes each bubble and finally concatenates an
 * inverse scale onto the canvas.
 */
package com.baidu.homework.activity.search.translate.paragraph.draw

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import com.homework.translate.base.BaseDrawHelper
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.homework.translate.base.TranslateGuideImpl

class TranslateBookResultDrawHelper(context: Context, container: IImageDecorContainer) :
    BaseDrawHelper<TranslateGuideImpl, TranslateReadBubble>(context, container) {

    val USE_RECT_RADIUS = DisplayUtils.dpToPx(4f)
    //Drawable 和 View 的映射关系
    var mHelperMatrix: Matrix = Matrix()
    var mDrawableBound: Rect = Rect()

    /**
     * Holds the index of the last selected bubble drawn and keeps its old value when no bubble is
     * selected.
     */
    var selectedIndex = 0

    private fun drawShowRectFuse(canvas: Canvas, bubble: TranslateReadBubble, scale: Float) {
        // Style and colour are reset on each call, so a selected bubble's fill settings do not
        // carry into the next outline.
        mPathPaint.style = Paint.Style.STROKE
        mPathPaint.color = Color.parseColor("#F4D207")
        mPathPaint.strokeWidth = DisplayUtils.dpToPx(2.5f).toFloat()

        canvas.drawRoundRect(
            bubble.pathRectF, USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(), mPathPaint
        )
        //--- 画选中的框
        if (bubble.isSelected) {
            mPathPaint.style = Paint.Style.FILL
            selectedIndex = bubble.index
            mPathPaint.color = Color.parseColor("#29FF5919")

            canvas.drawRoundRect(
                bubble.pathRectF,USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(),mPathPaint
            )
        }
    }

    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        drawableBound?.let { mDrawableBound.set(it) }

        val scaleFactorMatrix = mImageDectorContainer.getDrawableMatrix()
        // With no drawable matrix, the scale defaults to 1 and the inverse scale below is skipped.
        val scaleFactor = if (scaleFactorMatrix != null) mImageDectorContainer.getScaleX(scaleFactorMatrix) else 1f

        mBubbles.forEach {
            drawShowRectFuse(canvas, it, scaleFactor)
        }

        mHelperMatrix.reset()
        if (scaleFactorMatrix != null) {
            // For a scale of 2 this posts 0.5 on both axes, undoing the zoom for later canvas
            // drawing.
            mHelperMatrix.postScale(1f / scaleFactor, 1f / scaleFactor)
        }
        canvas.concat(mHelperMatrix)
    }
}
