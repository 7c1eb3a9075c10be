/*
 * Fills a downward-pointing triangle across its bounds with one paint, whose alpha and color
 * filter come from the Drawable setters.
 */
package com.dradenor.imp.widget.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class InvertedTriangleDrawable : Drawable() {
    private val paint = Paint()

    init {
        paint.color = Color.parseColor("")
        paint.style = Paint.Style.FILL
    }


    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        val trianglePath = Path()
        // 绘制倒三角形
        trianglePath.moveTo(width / 2f, height.toFloat())
        trianglePath.lineTo(0f, 0f)
        trianglePath.lineTo(width.toFloat(), 0f)


        trianglePath.close()
        canvas.drawPath(trianglePath, paint)

    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }
}
