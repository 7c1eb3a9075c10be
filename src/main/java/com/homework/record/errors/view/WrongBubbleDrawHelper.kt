/*
 * Paints the wrong-question bubbles held by the base helper over the image in
 * WrongBookImageDecorContainer. drawAll first draws each bubble's rounded frame through
 * drawOneBubble. It then reads the scale from the container's drawable matrix and concatenates the
 * inverse scale onto the canvas. Each bubble's path coordinates are multiplied by that scale to
 * place a center icon, chosen by selected state, and a small tag icon in its top-right corner.
 * drawOneBubble shares mPathPaint, so each draw sets stroke width, style and color before use.
 */
package com.homework.record.errors.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import com.baidu.homework.base.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.bubble.BaseDrawHelper
import com.brivolix.framework.view.bubble.ISearchGuide
import app.display2.DisplayUtils

/**
 * 绘图辅助类，定义绘图逻辑
 */
class WrongBubbleDrawHelper(context: Context, wrongBookImageDecorContainer: WrongBookImageDecorContainer) :
    BaseDrawHelper<ISearchGuide, WrongBubble>(context, wrongBookImageDecorContainer) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reused for every bubble in drawAll; each bubble overwrites the previous bounds, so they hold
     * only the last icon drawn.
     */
    val tempRectF = RectF()
    val tempRect = Rect()

    override fun drawAll(canvas: Canvas, rect: Rect?) {
        if (PatchProxy.proxy(
                arrayOf(
                    canvas,
                    rect
                ), this, WrongBubbleDrawHelper.changeQuickRedirect, false, 31667, arrayOf(
                    Canvas::class.java,
                    Rect::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Frames are drawn before the canvas concat below, so they use the path coordinates as
        // they are.
        mBubbles.forEach {
            drawOneBubble(canvas, it)
        }
        var scaleX: Float
        var scaleY: Float
        // With no drawable matrix, the scale stays 1 and an identity matrix is concatenated,
        // leaving the canvas unchanged.
        val drawableMatrix = mImageDectorContainer.drawableMatrix
        if (drawableMatrix != null) {
            scaleX = mImageDectorContainer.getScaleX(drawableMatrix)
            scaleY = mImageDectorContainer.getScaleX(drawableMatrix)
            val tempMatrix = Matrix()
            // Positions are later multiplied by the scale, so this 1/scale cancels them back to
            // path coordinates, while ICON_SIZE is not multiplied and is divided by the scale.
            tempMatrix.postScale(1f / scaleX, 1f / scaleY)
            canvas.concat(tempMatrix)
        } else {
            scaleX = 1.0f
            scaleY = 1.0f
            canvas.concat(Matrix())
        }
        // The second proxy check also returns when there are no bubbles, before any bitmap is
        // decoded.
        if (PatchProxy.proxy(
                arrayOf(
                    canvas,
                    scaleX,
                    scaleY
                ), this, WrongBubbleDrawHelper.changeQuickRedirect, false, 31669, arrayOf<Class<*>>(
                    Canvas::class.java, java.lang.Float.TYPE,
                    java.lang.Float.TYPE
                ), Void.TYPE
            ).isSupported || mBubbles.isEmpty()
        ) {
            return
        }

        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)//抗锯齿
        // Plain and selected center icons plus the tag icon, decoded again on every drawAll call
        // that reaches here.
        val bitmap = BitmapFactory.decodeResource(AppContext.context.resources, 2131232468)
        val bitmapSelected = BitmapFactory.decodeResource(AppContext.context.resources, 2131232469)
        val tagIcon = BitmapFactory.decodeResource(AppContext.context.resources, 2131232467)
        mBubbles.forEach {
            // Example: pathLeft 100, pathRight 300 and scaleX 2 give left 200, width 400. With
            // ICON_SIZE 42 px, drawLeft is 200 + 200 - 21 = 379, which centers the icon.
            val left = it.pathLeft * scaleX//矫正位置
            val right = it.pathRight * scaleX//矫正位置
            val width = right - left
            val iconHalfSize = WrongBubble.ICON_SIZE / 2.0f

            //画中心icon
            val drawLeft = left + width / 2f - iconHalfSize
            val top = it.pathTop * scaleY//矫正位置
            val bottom = it.pathBottom * scaleY//矫正位置
            val drawTop = top + (bottom - top) / 2f - iconHalfSize
            val drawRight = drawLeft + WrongBubble.ICON_SIZE
            val drawBottom = drawTop + WrongBubble.ICON_SIZE
            tempRectF.set(drawLeft, drawTop, drawRight, drawBottom)
            if (it.isSelected) {//选中的不一样
                canvas.drawBitmap(bitmapSelected, null, tempRectF, mBubblePaint)
            } else {
                canvas.drawBitmap(bitmap, null, tempRectF, mBubblePaint)
            }
            //画错题tag
            var tagInset = DisplayUtils.dpToPx(0.8f)
            // The tag icon sits 0.8 dp inside the top-right corner of pathRectF, with its right
            // edge at tagRight and a square of ICON_SIZE_SMALL extending left and down.
            var tagTop = (it.pathRectF.top + tagInset.toFloat()) * scaleY
            val tagRight = (it.pathRectF.right - tagInset.toFloat()) * scaleX

            // tempRect is an integer Rect, so the scaled float coordinates are truncated toward
            // zero.
            tempRect.set(
                tagRight.toInt() - WrongBubble.ICON_SIZE_SMALL,
                tagTop.toInt(),
                tagRight.toInt(),
                (tagTop + WrongBubble.ICON_SIZE_SMALL).toInt(),
            )
            canvas.drawBitmap(tagIcon, null, tempRect, mBubblePaint)
        }

    }

    //画出题区域单个气泡框矩形
    fun drawOneBubble(canvas: Canvas, wrongBubble: WrongBubble) {
        if (PatchProxy.proxy(
                arrayOf(canvas, wrongBubble), this, WrongBubbleDrawHelper.changeQuickRedirect, false, 31668,
                arrayOf(Canvas::class.java, WrongBubble::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The fill rectangle is inset 0.8 dp on every side, so it sits inside the 0.5 dp outline
        // drawn on the full path bounds.
        val strokeInset = DisplayUtils.dpToPx(0.8f)
        val strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        val strokeRadius = DisplayUtils.dpToPx(3f).toFloat()

        val afterPathRectF = RectF()
        afterPathRectF.left = wrongBubble.pathRectF.left + strokeInset.toFloat()
        afterPathRectF.top = wrongBubble.pathRectF.top + strokeInset.toFloat()
        afterPathRectF.right = wrongBubble.pathRectF.right - strokeInset.toFloat()
        afterPathRectF.bottom = wrongBubble.pathRectF.bottom - strokeInset.toFloat()
        // 气泡框
        if (wrongBubble.isSelected) {
            mPathPaint.strokeWidth = strokeWidth//描边
            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = Color.parseColor("#0F8FFF")
            canvas.drawRoundRect(wrongBubble.pathRectF, strokeRadius, strokeRadius, mPathPaint)

            mPathPaint.strokeWidth = 0f
            mPathPaint.style = Paint.Style.FILL
            mPathPaint.color = Color.parseColor("#140F8FFF")
            canvas.drawRoundRect(afterPathRectF, strokeRadius, strokeRadius, mPathPaint)
        } else {
            mPathPaint.strokeWidth = strokeWidth//描边
            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = Color.parseColor("#66ffffff")
            canvas.drawRoundRect(wrongBubble.pathRectF, strokeRadius, strokeRadius, mPathPaint)

            mPathPaint.strokeWidth = 0f
            mPathPaint.style = Paint.Style.FILL
            mPathPaint.color = Color.parseColor("#1f141414")
            canvas.drawRoundRect(afterPathRectF, strokeRadius, strokeRadius, mPathPaint)
        }
    }

}
