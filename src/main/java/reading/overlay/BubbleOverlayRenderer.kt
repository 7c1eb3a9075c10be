/*
 * Draws every bubble in bubbles as a rounded rectangle, first filled and then outlined, using the
 * shared shadowPaint. draw reads the container's drawable-matrix scale, paints each bubble, then
 * concatenates the inverse scale onto the canvas. drawBubble picks one of two colour pairs by the
 * bubble's visible flag. It sets style, colour and stroke width on the shared paint before each
 * draw, since the paint keeps whatever the previous call left on it.
 */
package reading.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import app.display2.DisplayUtils
import com.baidu.homework.activity.search.translate.paragraph.draw.TranslateReadBubble
import com.homework.translate.base.BaseBubbleRenderer
import com.homework.translate.reading.draw.ImageDecorTranslateReadNewUIContainer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 译文气泡渲染层
 *
 * 气泡背景色 + 描边效果
 */
class BubbleOverlayRenderer(
    context: Context,
    decorContainer: ImageDecorTranslateReadNewUIContainer
) : BaseBubbleRenderer<Any, TranslateReadBubble>(context, decorContainer) {

    /**
     * Corner radius in pixels, computed once at construction and used as both the x and y radius
     * of every rounded rectangle.
     */
    val cornerRadius = DisplayUtils.dpToPx(4f)
    val clipRect = Rect()
    val matrix = Matrix()

    override fun draw(canvas: Canvas, rect: Rect?) {
        if (PatchProxy.proxy(arrayOf(canvas, rect), this, changeQuickRedirect, false, 33035, arrayOf(Canvas::class.java, Rect::class.java), Void.TYPE).isSupported) {
            return
        }
        if (rect != null) {
            clipRect.set(rect)
        }

        val container = decorContainer
        var scaleX = 1f
        var scaleY = 1f
        // scaleY copies scaleX, so both axes are treated as scaled equally; without a drawable
        // matrix, both stay at 1.
        val drawableMatrix = container.drawableMatrix
        if (drawableMatrix != null) {
            scaleX = container.getScaleX(drawableMatrix)
            scaleY = scaleX
        }

        for (bubble in bubbles) {
            drawBubble(canvas, bubble, scaleX)
        }

        // The reset stops the inverse scale from piling up across frames. With a container scale
        // of 2, the canvas is then scaled by 0.5. With no drawable matrix, the identity is
        // concatenated and the canvas is left unchanged.
        matrix.reset()
        if (drawableMatrix != null) {
            matrix.postScale(1f / scaleX, 1f / scaleY)
        }
        canvas.concat(matrix)
    }

    private fun drawBubble(canvas: Canvas, bubble: TranslateReadBubble, scale: Float) {
        if (PatchProxy.proxy(arrayOf(canvas, bubble, java.lang.Float.valueOf(scale)), this, changeQuickRedirect, false, 33036, arrayOf(Canvas::class.java, TranslateReadBubble::class.java, Float::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        val area = bubble.visible
        val rect = bubble.bounds
        val r = cornerRadius
        shadowPaint.let { paint ->
            if (area) {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#250F8FFF")
                canvas.drawRoundRect(rect, r.toFloat(), r.toFloat(), paint)
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#0F8FFF")
                paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
                canvas.drawRoundRect(rect, r.toFloat(), r.toFloat(), paint)
            } else {
                paint.style = Paint.Style.FILL
                paint.color = Color.parseColor("#1A000000")
                paint.xfermode = null
                canvas.drawRoundRect(rect, r.toFloat(), r.toFloat(), paint)
                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor("#CCFFFFFF")
                paint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
                canvas.drawRoundRect(rect, r.toFloat(), r.toFloat(), paint)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
