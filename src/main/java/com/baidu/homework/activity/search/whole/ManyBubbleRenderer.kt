/*
 * Renders the bubbles of a correction result over a zoomable image. Invisible bubbles get a thin
 * outline and a darkening overlay in the canvas's incoming coordinates. Each visible bubble gets a
 * marker bitmap with its text placed above or below it. Those markers are drawn after an
 * inverse-scale concat, using coordinates multiplied by the container scale. Two marker bitmaps
 * are decoded once at construction and reused by every draw.
 */
package com.baidu.homework.activity.search.whole

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import com.baidu.homework.activity.search.base.BaseBubbleView
import com.baidu.homework.activity.search.base.Zoomable
import com.baidu.homework.activity.search.correct.CorrectRectProvider
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R

class ManyBubbleRenderer(context: Context, container: Zoomable) : BaseBubbleView<CorrectRectProvider, ManyBubble>(context, container) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both stay null if decoding ran out of memory; drawNumbers then skips every marker.
     */
    private var downBitmap: Bitmap? = null
    private var upBitmap: Bitmap? = null
    private val bubbleRect = RectF()
    private val textBounds = Rect()
    private val padding = DisplayUtils.dpToPx(2f)

    /**
     * OutOfMemoryError is caught so construction still succeeds, only without marker bitmaps.
     */
    init {
        try {
            downBitmap = BitmapUtils2.decodeResource(context, R.drawable.correct_number_down, DisplayUtils.dpToPx(20f), DisplayUtils.dpToPx(22f))
            upBitmap = BitmapUtils2.decodeResource(context, R.drawable.correct_number_up, DisplayUtils.dpToPx(20f), DisplayUtils.dpToPx(22f))
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * Strokes must come before the concat, because it changes the coordinate system. With scale 2,
     * a centre at 100 is drawn at 200 under a 0.5 transform. It lands on the same spot, while
     * bitmap and text sizes are divided by the scale.
     */
    override fun draw(canvas: Canvas, clip: Rect?) {
        if (PatchProxy.proxy(arrayOf(canvas, clip), this, changeQuickRedirect, false, 7895, arrayOf(Canvas::class.java, Rect::class.java), Void.TYPE).isSupported) {
            return
        }
        bubbles.forEach { drawBubbleStroke(canvas, it) }
        val scaleX: Float
        val scaleY: Float
        val drawableMatrix = getContainer().drawableMatrix
        if (drawableMatrix != null) {
            scaleX = getContainer().getScaleX(drawableMatrix)
            scaleY = getContainer().getScaleX(drawableMatrix)
            val revertMatrix = Matrix()
            revertMatrix.postScale(1f / scaleX, 1f / scaleY)
            canvas.concat(revertMatrix)
        } else {
            scaleX = 1f
            scaleY = 1f
            canvas.concat(Matrix())
        }
        drawNumbers(canvas, scaleX, scaleY)
    }

    /**
     * Only bubbles whose visible flag is false are outlined and dimmed; visible ones are left to
     * drawNumbers.
     */
    private fun drawBubbleStroke(canvas: Canvas, bubble: ManyBubble) {
        if (PatchProxy.proxy(arrayOf(canvas, bubble), this, changeQuickRedirect, false, 7896, arrayOf(Canvas::class.java, ManyBubble::class.java), Void.TYPE).isSupported) {
            return
        }
        if (!bubble.visible) {
            // Thin 0.5 dp outline in half-transparent white.
            getStrokePaint().strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            getStrokePaint().style = Paint.Style.STROKE
            getStrokePaint().color = 0x80ffffff.toInt()
            canvas.drawRoundRect(bubble.bounds, DisplayUtils.dpToPx(4f).toFloat(), DisplayUtils.dpToPx(4f).toFloat(), getStrokePaint())

            //  蒙层
            getStrokePaint().style = Paint.Style.FILL
            getStrokePaint().color = 0x1a000000
            canvas.drawRoundRect(bubble.bounds, DisplayUtils.dpToPx(4f).toFloat(), DisplayUtils.dpToPx(4f).toFloat(), getStrokePaint())
        }
    }

    /**
     * Returns early on an empty list, so the draw filter is only set when there is something to
     * draw.
     */
    private fun drawNumbers(canvas: Canvas, scaleX: Float, scaleY: Float) {
        if (PatchProxy.proxy(arrayOf(canvas, scaleX, scaleY), this, changeQuickRedirect, false, 7897, arrayOf(Canvas::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (bubbles.isEmpty()) return
        // The filter adds bitmap filtering and anti-aliasing to paints used on this canvas, and it
        // stays set after the method returns.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        bubbles.forEach { bubble ->
            if (!bubble.visible) return@forEach
            val s = bubble.text
            // textBounds is reused per bubble; only its height is used, for vertical placement.
            getTextPaint().getTextBounds(s, 0, s.length, textBounds)
            val textH = textBounds.height().toFloat()
            val cRect = bubble.bounds
            downBitmap?.let { db ->
                if (cRect.top > db.height) {
                    // Centred horizontally on the scaled centre, with its bottom edge padding
                    // above the scaled top.
                    canvas.drawBitmap(db, cRect.centerX() * scaleX - db.width / 2, cRect.top * scaleY - db.height - padding, bitmapPaint)
                    canvas.drawText(s, cRect.centerX() * scaleX, cRect.top * scaleY - textH - padding / 2f, getTextPaint())
                } else {
                    upBitmap?.let { upb ->
                        canvas.drawBitmap(upb, cRect.centerX() * scaleX - upb.width / 2, cRect.bottom * scaleY + padding, bitmapPaint)
                        // Baseline below the scaled bottom. For bottom 100, scale 1, bitmap height
                        // 66, textH 20 and padding 6, it is 100 + 33 + 10 + 9 = 152.
                        canvas.drawText(s, cRect.centerX() * scaleX, cRect.bottom * scaleY + upb.height / 2 + textH / 2 + padding * 1.5f, getTextPaint())
                    }
                }
            }
        }
    }
}
