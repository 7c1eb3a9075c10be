/*
 * Draws the wrong-answer bubble overlays on an image: a rounded box with an outline and a fill for
 * each bubble, then an add icon centred in each box and an edit icon in its top-right corner.
 * drawAll is the entry point. It draws every box in the canvas's current coordinates, then
 * concatenates a 1/scale matrix built from the container's drawable matrix, then draws the icons
 * at positions multiplied back by that scale. The bubbles list, both paints and the container come
 * from BaseDrawHelper, and this class changes both paints on every draw. Each method first offers
 * the call to PatchProxy and skips its own body when a patch handles it.
 */
package com.homework.record.errors.view

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF

import com.baidu.homework.base.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.bubble.BaseDrawHelper
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.brivolix.framework.view.bubble.ISearchGuide

class WrongBookDrawHelper(
    context: Context,
    container: IImageDecorContainer
) : BaseDrawHelper<ISearchGuide, WrongBubble>(context, container) {

    /**
     * Reused for each bubble's add icon; all four edges are set before every draw, so nothing
     * carries over from one bubble to the next.
     */
    private val addRectF = RectF()

    /**
     * Integer rectangle for the edit icon, reset in full for each bubble, so its edges fall on
     * whole pixels.
     */
    private val editRectF = Rect()

    /**
     * Positions here are bubble coordinates times scaleX and scaleY. drawAll calls this after
     * concatenating a 1/scale matrix, so the products land back on the boxes drawn earlier.
     * ADD_WIDTH and EDIT_HEIGHT are not multiplied, so relative to those boxes they are divided by
     * the scale.
     */
    private fun drawAllBubblesAddAndEdit(canvas: Canvas, scaleX: Float, scaleY: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any>(canvas, scaleX, scaleY),
                this, changeQuickRedirect, false, 24697, arrayOf<Class<*>>(
                    Canvas::class.java,
                    java.lang.Float.TYPE,
                    java.lang.Float.TYPE
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }

        // With no bubbles, nothing is drawn, no draw filter is set and no bitmaps are decoded.
        if (mBubbles.isNotEmpty()) {
            canvas.drawFilter = PaintFlagsDrawFilter(0, 3)
            val bitmapAdd = BitmapFactory.decodeResource(
                AppContextHolder.getContext().getResources(),
                R.drawable.main_icon_like_46
            )
            val bitmapAddSelected = BitmapFactory.decodeResource(
                AppContextHolder.getContext().getResources(),
                R.drawable.main_icon_like_46_selected
            )
            val bitmapEdit = BitmapFactory.decodeResource(
                AppContextHolder.getContext().getResources(),
                R.drawable.main_icon_edit_46
            )
            for (bubble in mBubbles) {
                val left: Float = bubble.pathLeft
                val right: Float = bubble.pathRight
                // add icon is centred in the scaled bubble
                val addLeft =
                    ((left * scaleX) + ((right * scaleX) - (left * scaleX)) / 2.0f) - (WrongBubble.ADD_WIDTH / 2.0f)
                val y: Float = bubble.pathTop
                val y2: Float = bubble.pathBottom
                // Example: with scaleY 2, pathTop 10 and pathBottom 30, the scaled edges are 20
                // and 60, so the centre is 20 + 40/2 = 40 and addTop is 40 - ADD_WIDTH/2. The box
                // below is then an ADD_WIDTH square starting at addLeft and addTop.
                val addTop =
                    ((y * scaleY) + ((y2 * scaleY) - (y * scaleY)) / 2.0f) - (WrongBubble.ADD_WIDTH / 2.0f)
                addRectF.set(
                    addLeft,
                    addTop,
                    WrongBubble.ADD_WIDTH + addLeft,
                    WrongBubble.ADD_WIDTH + addTop
                )
                // Selected bubbles get the alternate add bitmap; the target box is the same in
                // both cases.
                if (bubble.isSelected) {
                    canvas.drawBitmap(
                        bitmapAddSelected,
                        null,
                        addRectF,
                        mBubblePaint
                    )
                } else {
                    canvas.drawBitmap(bitmapAdd, null, addRectF, mBubblePaint)
                }
                // This is the same 0.8dp inset that drawRoundRect applies to the fill, so the
                // icon's top-right corner meets the corner of the inner fill.
                val editStrokeWidth = DisplayUtils.dpToPx(0.8f)
                val fV = bubble.pathRectF.right - editStrokeWidth
                val fV2 = (bubble.pathRectF.top + editStrokeWidth) * scaleY
                // The right edge is scaled here, while the top was already scaled in fV2, and both
                // are truncated to Int. Example: right 200, inset 2 and scaleX 1.5 give (198 *
                // 1.5) = 297, so the icon spans from 297 - EDIT_HEIGHT to 297 across and
                // EDIT_HEIGHT pixels down from the top.
                val editRight = (fV * scaleX).toInt()
                // edit icon sits in the top-right corner of the bubble
                editRectF.set(
                    editRight - WrongBubble.EDIT_HEIGHT,
                    fV2.toInt(),
                    editRight,
                    (WrongBubble.EDIT_HEIGHT + fV2).toInt()
                )
                canvas.drawBitmap(
                    bitmapEdit,
                    null,
                    editRectF,
                    mBubblePaint
                )
            }
        }
    }

    /**
     * Draws one bubble in two passes on the shared mPathPaint: a 0.5dp outline around the full
     * pathRectF, then a fill on a copy inset by 0.8dp on every side, both with 3dp corners. Each
     * pass sets stroke width, style and colour before it draws, so no earlier paint state leaks
     * in. The paint is left in FILL style afterwards.
     */
    private fun drawRoundRect(canvas: Canvas, bubble: WrongBubble) {
        if (PatchProxy.proxy(
                arrayOf<Any>(canvas, bubble),
                this,
                changeQuickRedirect,
                false,
                24696,
                arrayOf<Class<*>>(Canvas::class.java, WrongBubble::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val strokeWidth = DisplayUtils.dpToPx(0.8f)
        val dp2px = DisplayUtils.dpToPx(0.5f)
        val dp2px2 = DisplayUtils.dpToPx(3.0f)
        val rectF = RectF()
        rectF.bottom = bubble.pathRectF.bottom - strokeWidth
        rectF.top = bubble.pathRectF.top + strokeWidth
        rectF.left = bubble.pathRectF.left + strokeWidth
        rectF.right = bubble.pathRectF.right - strokeWidth
        // Selected bubbles use "#0F8FFF" for the outline and the same RGB with an added alpha byte
        // for the fill; the return skips the unselected pass.
        if (bubble.isSelected) {
            mPathPaint.strokeWidth = dp2px.toFloat()
            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = Color.parseColor("#0F8FFF")
            canvas.drawRoundRect(bubble.pathRectF, dp2px2.toFloat(), dp2px2.toFloat(), mPathPaint)
            mPathPaint.strokeWidth = 0.0f
            mPathPaint.style = Paint.Style.FILL
            mPathPaint.color = Color.parseColor("#140F8FFF")
            canvas.drawRoundRect(rectF, dp2px2.toFloat(), dp2px2.toFloat(), mPathPaint)
            return
        }
        // Unselected bubbles use colours with an alpha byte for both the outline and the fill.
        mPathPaint.strokeWidth = dp2px.toFloat()
        mPathPaint.style = Paint.Style.STROKE
        mPathPaint.color = Color.parseColor("#66ffffff")
        canvas.drawRoundRect(bubble.pathRectF, dp2px2.toFloat(), dp2px2.toFloat(), mPathPaint)
        mPathPaint.strokeWidth = 0.0f
        mPathPaint.style = Paint.Style.FILL
        mPathPaint.color = Color.parseColor("#1f141414")
        canvas.drawRoundRect(rectF, dp2px2.toFloat(), dp2px2.toFloat(), mPathPaint)
    }

    /**
     * The boxes must be drawn before the concat below, because the concat stays on the canvas and
     * would also scale them; only the icons are drawn under it.
     */
    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, drawableBound),
                this,
                changeQuickRedirect,
                false,
                24695,
                arrayOf<Class<*>>(Canvas::class.java, Rect::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        for (next in mBubbles) {
            drawRoundRect(canvas, next)
        }
        var matrix = mImageDectorContainer.drawableMatrix
        var f = 1.0f
        var f2 = 1.0f
        if (matrix != null) {
            val scaleX = mImageDectorContainer.getScaleX(matrix)
            val scaleY = mImageDectorContainer.getScaleX(matrix)
            // Example: a scale of 2 gives postScale(0.5, 0.5), so an icon position computed as 150
            // * 2 = 300 lands back at 150 in the coordinates the boxes used.
            matrix = Matrix()
            val f3 = 1.0f
            matrix.postScale(f3 / scaleX, f3 / scaleY)
            canvas.concat(matrix)
            f2 = scaleY
            f = scaleX
        } else {
            // The identity concat leaves the canvas unchanged, and f and f2 stay 1, so icon
            // positions are raw bubble coordinates.
            canvas.concat(Matrix())
        }
        drawAllBubblesAddAndEdit(canvas, f, f2)
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
