/*
 * Draws a rounded highlight box for each translation bubble over a displayed image, then rescales
 * the canvas by the inverse of the image's horizontal scale. drawAll is the entry point: it
 * records the drawable bounds, reads the scale from the decor container's drawable matrix, paints
 * each bubble through drawShowRectFuse, then concatenates mHelperMatrix onto the canvas. A single
 * shared mPathPaint is reconfigured for each fill and stroke, and selectedIndex keeps the index of
 * the last selected bubble painted. Every method and both property setters first ask the Robust
 * PatchProxy whether a patch handles the call, and return early if so.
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
import com.homework.translate.base.BaseDrawHelper
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.homework.translate.base.TranslateGuideImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TranslateReadNewUIDrawHelper(context: Context, container: IImageDecorContainer) :
    BaseDrawHelper<TranslateGuideImpl, TranslateReadBubble>(context, container) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Corner radius for every box, converted from 4dp once per instance.
     */
    val USE_RECT_RADIUS: Int = DisplayUtils.dpToPx(4f)

    /**
     * This is only written when a selected bubble is drawn and is never reset. With no selected
     * bubble it keeps its previous value, and with several selected bubbles the last one in
     * mBubbles wins.
     */
    var selectedIndex = 0

    var mDrawableBound: Rect = Rect()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 25914, arrayOf<Class<*>>(Rect::class.java), Void.TYPE).isSupported) return
            field = value
        }

    var mHelperMatrix: Matrix = Matrix()
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 25915, arrayOf<Class<*>>(Matrix::class.java), Void.TYPE).isSupported) return
            field = value
        }

    private fun drawShowRectFuse(
        canvas: Canvas,
        bubble: TranslateReadBubble,
        scaleX: Float
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, bubble, scaleX), this, changeQuickRedirect, false, 25917, arrayOf<Class<*>>(Canvas::class.java, TranslateReadBubble::class.java, java.lang.Float.TYPE), Void.TYPE).isSupported) return
        // Each branch sets style and color before every draw because the paint is shared. A fill
        // and then a stroke over the same rect give a tinted box with a thin 0.5dp outline.
        if (bubble.isSelected) {
            mPathPaint.style = Paint.Style.FILL
            selectedIndex = bubble.index
            mPathPaint.color = Color.parseColor("#250F8FFF")
            canvas.drawRoundRect(bubble.pathRectF, USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(), mPathPaint)

            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = Color.parseColor("#0F8FFF")
            mPathPaint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            canvas.drawRoundRect(bubble.pathRectF, USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(), mPathPaint)
        } else {
            mPathPaint.style = Paint.Style.FILL
            mPathPaint.color = Color.parseColor("#1A000000")
            mPathPaint.xfermode = null

            canvas.drawRoundRect(bubble.pathRectF, USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(), mPathPaint)

            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = Color.parseColor("#CCFFFFFF")
            mPathPaint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            canvas.drawRoundRect(bubble.pathRectF, USE_RECT_RADIUS.toFloat(), USE_RECT_RADIUS.toFloat(), mPathPaint)
        }
    }

    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas, drawableBound), this, changeQuickRedirect, false, 25916, arrayOf<Class<*>>(Canvas::class.java, Rect::class.java), Void.TYPE).isSupported) return
        // A null bound keeps the previous mDrawableBound. A non-null bound is copied into the
        // existing Rect instance rather than replacing it.
        drawableBound?.let {
            mDrawableBound.set(it)
        }
        val imageMatrix = mImageDectorContainer.getDrawableMatrix()
        // Without a drawable matrix the image is treated as unscaled, and the canvas is left
        // unchanged at the end.
        val scaleX = if (imageMatrix != null) {
            mImageDectorContainer.getScaleX(imageMatrix)
        } else 1f
        // The horizontal scale is reused for the vertical axis, which assumes uniform scaling.
        val scaleY = scaleX

        mBubbles.forEach {
            drawShowRectFuse(canvas, it, scaleX)
        }

        // The reset stops scales from earlier calls from accumulating. For example, scaleX 2 gives
        // postScale(0.5, 0.5) on every call, not 0.25 on the second call.
        mHelperMatrix.reset()

        // Counteract the drawable's scale for whatever is drawn on this canvas afterwards
        if (imageMatrix != null) {
            mHelperMatrix.postScale(1f / scaleX, 1f / scaleY)
        }

        canvas.concat(mHelperMatrix)
    }
}
