/*
 * Draws the crop overlay for a bubble container. The constructor decodes a 32dp icon. onDraw fills
 * the canvas area with translucent black, then goes through the bubbles, recording the selected
 * one's index and centring the icon in each unselected bubble. The icon is drawn at its natural
 * size when the bubble is taller than the icon; otherwise it is fitted into a centred square.
 * onDraw finally concatenates the inverse of the container matrix's scale. After releaseBitmap no
 * icons are drawn.
 */
package com.homework.searchai.ui.draw

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import com.baidu.homework.common.utils.BitmapUtils2
import com.homework.searchai.R
import com.homework.searchai.ui.draw.base.BubbleContainer
import com.homework.searchai.ui.draw.base.BubbleView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CropBubbleDrawer(context: Context, container: BubbleContainer) :
    BubbleView<Any?, CropBubble>(context, container) {
    /**
     * If more than one bubble is selected, the index of the last one visited wins.
     */
    private var selectedIndex = 0
    /**
     * bitmapRect, bitmapWidth, bitmapHeight and bitmapScale are scratch values that each bubble
     * draw overwrites.
     */
    private var bitmapRect: Rect? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var bitmapScale = 0f
    /**
     * Keeps the last non-null rect, so a null rect reuses the previous bounds. The rect starts
     * empty, so the fill covers nothing until a rect arrives.
     */
    private val canvasRect = Rect()
    private val matrix = Matrix()
    private var bitmap: Bitmap? = null


    init {
        // An OutOfMemoryError is caught so construction still succeeds, leaving bitmap null and no
        // icons drawn.
        try {
            bitmap = BitmapUtils2.decodeResource(
                this.context,
                R.drawable.crop_image_bubble_narrowing,
                DisplayUtils.dpToPx(32f),
                DisplayUtils.dpToPx(32f)
            )
        } catch (oom: OutOfMemoryError) {
            oom.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas, rect: Rect?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, rect),
                this,
                changeQuickRedirect,
                false,
                21873,
                arrayOf<Class<*>>(Canvas::class.java, Rect::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (rect != null) {
            canvasRect.set(rect)
        }
        paint.setColor(Color.parseColor("#3d000000"))
        // The fill starts at the origin, so the rect's left and top are ignored and only right and
        // bottom size it.
        canvas.drawRect(
            0f, 0f, canvasRect.right.toFloat(),
            canvasRect.bottom.toFloat(), paint
        )
        for (point in bubbles) {
            // Throws if the list holds a null element.
            markSelected(canvas, point!!)
            drawBubbleBitmap(canvas, point)
        }
        val matrix: Matrix? = container.drawableMatrix
        if (matrix != null) {
            val scaleX: Float = container.getScaleX(matrix)
            // scaleY is read straight from the matrix values, while scaleX comes from the
            // container.
            val scaleY: Float = FloatArray(9).also { matrix.getValues(it) }[Matrix.MSCALE_Y]
            val matrixTemp = Matrix()
            // For example, a scale of 2 becomes 0.5 here. A scale of 0 gives an infinite factor.
            matrixTemp.postScale(1 / scaleX, 1 / scaleY)
            // The concat comes after all bubble drawing, so it only affects what is drawn on this
            // canvas later.
            canvas.concat(matrixTemp)
        } else {
            canvas.concat(Matrix())
        }
    }

    private fun markSelected(canvas: Canvas, point: CropBubble) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, point),
                this,
                changeQuickRedirect,
                false,
                21874,
                arrayOf<Class<*>>(Canvas::class.java, CropBubble::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (point.isSelected) {
            selectedIndex = point.index
        }
    }

    private fun drawBubbleBitmap(canvas: Canvas, point: CropBubble) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, point),
                this,
                changeQuickRedirect,
                false,
                21875,
                arrayOf<Class<*>>(Canvas::class.java, CropBubble::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Selected bubbles get no icon.
        if (point.isSelected) {
            return
        }
        if (null != bitmap) {
            bitmap?.let {
                // Converts the bitmap's size from its own density to the canvas density.
                bitmapWidth = it.getScaledWidth(canvas)
                bitmapHeight = it.getScaledHeight(canvas)
                // Only height is compared. For a 100x80 bubble with a 64px icon, the icon is drawn
                // 18px in from the left and 8px down from the top.
                if (point.bottom - point.top > bitmapHeight) {
                    canvas.drawBitmap(
                        it,
                        point.left + (point.right - point.left - bitmapWidth) / 2.0f,
                        point.top + (point.bottom - point.top - bitmapHeight) / 2.0f, bitmapPaint
                    )
                } else {
                    // bubble too small: shrink the icon to a centered square fitting the bubble
                    bitmapScale = Math.min(
                        point.right - point.left,
                        point.bottom - point.top
                    )
                    // For a 40x30 bubble, bitmapScale is 30 and the square runs from left+5 to
                    // left+35 and from top to top+30. toInt truncates the edges.
                    bitmapRect = Rect(
                        (point.left + (point.right - point.left - bitmapScale) / 2.0f).toInt(),
                        (point.top + (point.bottom - point.top - bitmapScale) / 2.0f).toInt(),
                        (point.left + (point.right - point.left + bitmapScale) / 2.0f).toInt(),
                        (point.top + (point.bottom - point.top + bitmapScale) / 2.0f).toInt()
                    )
                    // A null source rect stretches the whole bitmap into the destination square.
                    canvas.drawBitmap(it, null, bitmapRect!!, bitmapPaint)
                }
            }
        }
    }

    fun releaseBitmap() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                21876,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The isRecycled check prevents recycling twice. bitmap is cleared either way, so later
        // draws skip the icons.
        if (null != bitmap && !bitmap?.isRecycled!!) {
            bitmap?.recycle()
        }
        bitmap = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
