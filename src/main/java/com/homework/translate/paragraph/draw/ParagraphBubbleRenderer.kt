/*
 * Draws translated paragraph text inside the rectangles of the bubbles held by the
 * BaseBubbleDrawer parent, with one StaticLayout per bubble on a paint they all share. draw walks
 * the bubbles and calls drawBubble for each. On a bubble's first draw, drawBubble asks fitTextSize
 * for a size that fills the bubble's height and stores that size in the bubble; later draws reuse
 * it. fitTextSize works through measureTextHeight, which sets the shared paint's size every time
 * it measures, so the paint always holds whatever size was set last.
 */
package com.homework.translate.paragraph.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.homework.translate.R
import com.homework.translate.base.BaseBubbleDrawer
import com.brivolix.framework.view.bubble.IImageDecorContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ParagraphBubbleRenderer(context: Context, container: IImageDecorContainer) :
    BaseBubbleDrawer<Any, TranslateParagraphBubble>(context, container) {

    /**
     * 28dp converted to pixels for this display, for example 84px at density 3; every fit starts
     * from this size.
     */
    private var defaultTextSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 28f, getContext().resources.displayMetrics
    )

    /**
     * Shared by all bubbles; measuring and drawing rewrite its size and alignment, so these carry
     * over from one bubble to the next.
     */
    private val textPaint: TextPaint = TextPaint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.c1_2)
        textAlign = Paint.Align.CENTER
        textSize = defaultTextSize
    }

    /**
     * Copied from the rect passed to draw when that rect is not null; otherwise it keeps its
     * previous value.
     */
    @JvmField
    var clipRect: Rect = Rect()

    /**
     * Reset on every draw instead of being allocated anew.
     */
    private var drawMatrix: Matrix = Matrix()

    override fun draw(canvas: Canvas, rect: Rect?) {
        // When PatchProxy reports the call as supported, the method returns at once and skips its
        // own body; every method here opens with this check, each passing its own number.
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, rect), this, changeQuickRedirect, false, 23134,
                arrayOf<Class<*>>(
                    Canvas::class.java,
                    Rect::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        rect?.let { clipRect.set(it) }
        // Only the X scale is read and Y reuses it; without a matrix both stay 1.
        val matrix = container.drawableMatrix
        var sx = 1f
        var sy = 1f
        if (matrix != null) {
            sx = container.getScaleX(matrix)
            sy = sx
        }
        for (item in bubbles) {
            drawBubble(canvas, item)
        }
        // Runs after the bubbles are drawn, so only later drawing on this canvas sees it; a
        // container scale of 2 concatenates a scale of 0.5.
        drawMatrix.reset()
        if (matrix != null) {
            drawMatrix.postScale(1f / sx, 1f / sy)
        }
        canvas.concat(drawMatrix)
    }

    private fun drawBubble(canvas: Canvas, bubble: TranslateParagraphBubble) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    canvas,
                    bubble
                ), this, changeQuickRedirect, false, 23135,
                arrayOf<Class<*>>(
                    Canvas::class.java,
                    TranslateParagraphBubble::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The size is cached after the -1 check, so a bubble that cannot be laid out is skipped on
        // every draw.
        if (bubble.cornerRadius == 0F) {
            // cornerRadius holds the fitted text size in this class, and 0 means the bubble has
            // not been fitted yet.
            val fitTextSize = fitTextSize(
                bubble.text, textPaint,
                (bubble.bounds.right - bubble.bounds.left).toInt(),
                (bubble.bounds.bottom - bubble.bounds.top).toInt(),
                defaultTextSize
            )
            if (fitTextSize == -1) {
                return
            }
            // fitTextSize leaves the chosen size on the paint, so that size is what gets cached.
            bubble.cornerRadius = textPaint.textSize
        } else {
            // Restores this bubble's own size, since the previous bubble may have left a different
            // one on the shared paint.
            textPaint.textSize = bubble.cornerRadius
        }
        // Lines wrap at the bubble's width.
        val layout = StaticLayout(
            bubble.text,
            textPaint, (bubble.bounds.right - bubble.bounds.left).toInt(),
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
        )
        // restore undoes the translation, so the offsets do not add up across bubbles.
        canvas.save()
        // The layout keeps a reference to the shared paint, so switching it to LEFT before drawing
        // starts each line at the layout's left edge instead of centring the line on it.
        textPaint.textAlign = Paint.Align.LEFT
        canvas.translate(bubble.bounds.left, bubble.bounds.top)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun fitTextSize(
        text: CharSequence?, textPaint: TextPaint,
        width: Int, height: Int, defaultTextSize: Float
    ): Int {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                text,
                textPaint,
                width,
                height,
                defaultTextSize
            ),
            this, changeQuickRedirect, false, 23136,
            arrayOf<Class<*>>(
                CharSequence::class.java,
                TextPaint::class.java,
                Int::class.java,
                Int::class.java,
                Float::class.java
            ),
            Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Returns -1 for input that cannot be laid out, and drawBubble then skips the bubble.
        if (text == null || text.isEmpty() || height <= 0 || width <= 0 || defaultTextSize == 0F) {
            return -1
        }
        // Shrink in steps of 4 until the layout fits, then step up while it stays below the height,
        // keeping the size before the last measured one.
        var lastSize = defaultTextSize
        var measureTextHeight = measureTextHeight(text, textPaint, width, lastSize)
        while (measureTextHeight > height) {
            lastSize -= 4f
            measureTextHeight = measureTextHeight(text, textPaint, width, lastSize)
        }
        // Example with height 100: size 28 measures 120, so 24 is tried and measures 90; stepping
        // up, 28 measures 120 again and the loop ends with size 24. A measurement exactly equal to
        // the height stops either loop at the current size.
        var size = lastSize
        while (measureTextHeight < height) {
            val nextSize = lastSize + 4f
            measureTextHeight = measureTextHeight(text, textPaint, width, nextSize)
            size = lastSize
            lastSize = nextSize
        }
        // Each measurement overwrote the paint's size, so the size that was kept is set back here.
        textPaint.textSize = size
        // Returns the last measured height, not the size; drawBubble only compares it with -1.
        return measureTextHeight
    }

    /**
     * Sets the paint to the given size as a side effect, then returns the total height in pixels
     * of the text wrapped at that width.
     */
    private fun measureTextHeight(text: CharSequence, textPaint: TextPaint, width: Int, size: Float): Int {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                text,
                textPaint,
                width,
                size
            ),
            this,
            changeQuickRedirect,
            false,
            23137,
            arrayOf<Class<*>>(
                CharSequence::class.java,
                TextPaint::class.java,
                Int::class.java,
                Float::class.java
            ),
            Int::class.javaPrimitiveType
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            textPaint.textSize = size
            val staticLayout = StaticLayout(
                text,
                textPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                true
            )
            staticLayout.height
        }
    }

    /**
     * Starts null and is read by every PatchProxy check in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
