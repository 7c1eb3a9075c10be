/*
 * Draws its bounds as a rounded rectangle filled with the given color, then outlines it with a
 * faint 0.5 px stroke of fixed color.
 */
package com.dradenor.imp.widget.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class GradeItemDrawable(private val color: Int, private val cornerRadius: Float) : Drawable() {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawAlpha: Int = 255
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.parseColor("#140b0b0b")
        strokeWidth = 0.5f
        style = Paint.Style.STROKE
        isAntiAlias = true
        isDither =true
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(bounds)
        paint.color = this.color
        // Combines the color's own alpha with the value from setAlpha: a color alpha of 200 and
        // setAlpha(128) give 200*128/255 = 100.
        paint.alpha = Color.alpha(this.color) * drawAlpha / 255
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // The outline uses its own paint, so neither setAlpha nor the color filter changes it.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        drawAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
