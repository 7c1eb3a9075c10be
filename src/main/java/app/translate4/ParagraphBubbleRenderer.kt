/*
 * Draws the translated text of each paragraph bubble onto a canvas, sized to fit the bubble's
 * bounds. draw walks the base renderer's bubbles and picks a font size per bubble through
 * bestTextHeight, which calls measureTextHeight repeatedly. It then lays the text out with a
 * StaticLayout at the bubble's top-left corner. A found size is cached in the bubble's
 * cornerRadius, so later draws skip measuring. All three methods mutate the one shared paint.
 */
package app.translate4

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
import com.homework.translate.base.BaseBubbleRenderer
import com.homework.translate.paragraph.draw.ImageDecorTranslateParagraphContainer
import com.homework.translate.paragraph.draw.TranslateParagraphBubble
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.JvmField

/**
 * 段落气泡渲染器
 */
class ParagraphBubbleRenderer(
    context: Context,
    container: ImageDecorTranslateParagraphContainer
) : BaseBubbleRenderer<Any, TranslateParagraphBubble>(context, container) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starting size for fitting: 28dp converted to pixels, for example 84px at density 3.
     */
    val textSize =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28.0f, context.resources.displayMetrics)
    /**
     * Drawing overwrites textSize and textAlign, so the values set here hold only until the first
     * bubble is handled.
     */
    val paint = TextPaint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, 2131099795)
        textAlign = Paint.Align.CENTER
        textSize = this@ParagraphBubbleRenderer.textSize
    }
    /**
     * Copy of the last non-null rect passed to draw; a null rect leaves it unchanged.
     */
    @JvmField
    val clipRect = Rect()
    val matrix = Matrix()
    /**
     * A patch that supports draw replaces it entirely. Otherwise each bubble has its own hook, and
     * a bubble whose hook supports the call is skipped.
     */
    override fun draw(canvas: Canvas, rect: Rect?) {
        var scaleX = 1F
        var scaleY = 1F
        if (PatchProxy.proxy(
                arrayOf<Any?>(canvas, rect), this, changeQuickRedirect, false, 32946,
                arrayOf<Class<*>>(Canvas::class.java, Rect::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        rect?.let { this.clipRect.set(rect) }

        // scaleX and scaleY stay 1 without a drawable matrix; otherwise both take the container's
        // X scale, so the later inverse is uniform.
        decorContainer.let { scaleHelper ->
            val drawableMatrix = scaleHelper.drawableMatrix
            if (drawableMatrix != null) {
                scaleX = scaleHelper.getScaleX(drawableMatrix)
                scaleY = scaleX
            }

            bubbles.forEach { bubble ->
                if (PatchProxy.proxy(
                        arrayOf<Any>(canvas, bubble),
                        this,
                        changeQuickRedirect,
                        false,
                        32947,
                        arrayOf<Class<*>>(
                            Canvas::class.java,
                            TranslateParagraphBubble::class.java
                        ), Void.TYPE
                    ).isSupported
                ) {
                    return@forEach
                }
                val bubbleCornerRadius = bubble.cornerRadius
                val bubbleRect = bubble.bounds2
                // A cornerRadius of 0 marks a bubble whose size is not yet found; any other value
                // is the cached text size in pixels.
                if (bubbleCornerRadius == 0.0f) {
                    var size = -1
                    with(paint) {
                        size = bestTextHeight(
                            bubble.text,
                            this,
                            (bubbleRect.right - bubbleRect.left).toInt(),
                            (bubbleRect.bottom - bubbleRect.top).toInt(),
                            this@ParagraphBubbleRenderer.textSize
                        )
                    }
                    // The size is stored after the -1 check, so a bubble that cannot be laid out
                    // is skipped on every draw.
                    if (size == -1) {
                        return@forEach
                    }
                    // bestTextHeight left its chosen size in paint.textSize, which is cached here.
                    bubble.cornerRadius = paint.textSize
                } else {
                    with(paint) {
                        textSize = bubbleCornerRadius
                    }
                }
                StaticLayout(
                    bubble.text, paint,
                    (bubbleRect.right - bubbleRect.left).toInt(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f,
                    0.0f, true
                ).let { staticLayout: StaticLayout ->
                    canvas.run {
                        save()
                        // The paint was created CENTER-aligned, so alignment is forced to LEFT
                        // here; it then stays LEFT for every later bubble and draw.
                        paint.textAlign = Paint.Align.LEFT
                        translate(bubbleRect.left, bubbleRect.top)
                        staticLayout.draw(canvas)
                        restore()
                    }
                }
            }
            // The inverse scale (0.5 for a scale of 2) is concatenated after all bubbles are
            // drawn, so it affects only later drawing on this canvas.
            with(matrix) {
                reset()
                if (drawableMatrix != null) {
                    postScale(1F / scaleX, 1F / scaleY)
                }
            }
            canvas.concat(matrix)
        }
    }


    /**
     * 按气泡高度调整画笔字号，返回最后测得的文字高度，无法排版时返回 -1
     */
    private fun bestTextHeight(
        s: String?,
        paint: TextPaint, width: Int,
        maxHeight: Int, textSize: Float
    ): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(s, paint, width, maxHeight, textSize), this,
            changeQuickRedirect, false, 32948,
            arrayOf<Class<*>>(
                CharSequence::class.java, TextPaint::class.java,
                Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Float::class.javaPrimitiveType!!
            ),
            Int::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Int
        }
        var sizeTmp = textSize
        if (s == null) {
            return -1
        }
        // Empty text, a non-positive width or height, or a zero start size returns -1 without
        // touching paint.
        if (s.length != 0 && maxHeight > 0 && width > 0 && sizeTmp != 0.0f) {
            var textHeight: Int = measureTextHeight(s, paint, width, sizeTmp)
            // Shrinks in 4px steps until the text fits. For example, a start of 84 measuring 120
            // against maxHeight 100 moves to 80, which measures 95, and stops.
            while (textHeight > maxHeight) {
                sizeTmp -= 4.0f
                textHeight = measureTextHeight(s, paint, width, sizeTmp)
            }
            var nextSize = sizeTmp
            // Grows in 4px steps while the text is under maxHeight. In the example, 84 measures
            // 120, so sizeTmp becomes 80 and the loop ends; once it runs, sizeTmp trails the last
            // measured size by one step.
            while (textHeight < maxHeight) {
                val grownSize = nextSize + 4.0f
                textHeight = measureTextHeight(s, paint, width, grownSize)
                sizeTmp = nextSize
                nextSize = grownSize
            }
            // paint keeps the step below the last measured size. The returned height is the one
            // measured at that last size, 120 in the example, which can exceed maxHeight.
            paint.textSize = sizeTmp
            return textHeight
        }
        return -1
    }

    /**
     * 以指定字号排版文字并返回其高度
     */
    fun measureTextHeight(s: String, paint: TextPaint, width: Int, size: Float): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(s, paint, width, size), this,
            changeQuickRedirect, false, 32949,
            arrayOf<Class<*>>(
                CharSequence::class.java, TextPaint::class.java,
                Int::class.javaPrimitiveType!!, Float::class.javaPrimitiveType!!
            ),
            Int::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Int
        }
        paint.textSize = size
        // Uses the same wrapping width, spacing and alignment as draw, so the measured height
        // matches the drawn layout.
        return StaticLayout(
            s, paint, width,
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
        ).height
    }
}
