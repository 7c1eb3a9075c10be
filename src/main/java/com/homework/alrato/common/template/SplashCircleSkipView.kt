/*
 * Renders a round skip button as a white disc with a yellow countdown ring and centred text on
 * top. Callers pass timing to updateCountdown, which stores the remaining fraction in progress and
 * requests a redraw. onDraw then sweeps the ring by that fraction, and the ring stays full until
 * the first update.
 */
package com.homework.alrato.common.template

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import app.display2.DisplayUtils
import kotlin.math.min

@SuppressLint("AppCompatCustomView")
class SplashCircleSkipView(context: Context) : TextView(context) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFEB56.toInt()
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(context, 2f).toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    private val arcBounds = RectF()

    private var progress: Float = 1f

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        text = "跳过"
        setTextColor(0xFF000000.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    public override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        val maxRadius = (min(width, height) / 2f)
        canvas.drawCircle(centerX, centerY, maxRadius, fillPaint)
        // Insetting by half the stroke width plus 1 dp keeps the whole ring stroke inside the
        // view's bounds.
        val inset = progressPaint.strokeWidth / 2f + DisplayUtils.dpToPx(context, 1f)
        arcBounds.set(inset, inset, width - inset, height - inset)
        // Progress arc starts at the top and sweeps clockwise by the remaining fraction.
        canvas.drawArc(arcBounds, -90f, 360f * progress, false, progressPaint)
        // Called last so the text is painted above the disc and the ring.
        super.onDraw(canvas)
    }

    fun updateCountdown(remainMillis: Long, totalMillis: Long) {
        // With 3000 of 5000 ms left, progress is 0.6 and the arc sweeps 216 degrees. A
        // non-positive total gives an empty ring, and so does a negative remainder.
        progress = if (totalMillis <= 0L) 0f else {
            val clampedRemain = remainMillis.coerceAtLeast(0L)
            (clampedRemain.toFloat() / totalMillis.toFloat()).coerceIn(0f, 1f)
        }
        invalidate()
    }
}
