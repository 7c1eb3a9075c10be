/*
 * Draws a progress outline along the view's border as a rounded rectangle, starting at the
 * top-left corner and running clockwise: top edge, right edge, bottom edge, then left edge. In
 * init, XML attributes seed the maximum, progress, stroke width, corner radius and colour. The
 * setters change these values later, and each calls invalidate so that onDraw repaints. onDraw
 * turns currentCount into a path length, which is a share of the perimeter 2 × (width + height),
 * and picks the edge where that length ends. It then draws every finished corner and side before
 * that point, plus the partial segment. One stroke Paint is shared by every arc and line.
 */
package com.dradenor.jump.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dradenor.jump.R

class JumpDetectProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Number of steps that make a full lap; onDraw treats values below 1 as 1, so a zero maximum
     * never divides by zero.
     */
    private var maxCount = 10

    /**
     * Radius of the corner arcs in pixels; each arc is drawn inside a square whose side is 2 ×
     * cornerRadius.
     */
    private var cornerRadius = 16f

    /**
     * Reused bounds for every corner arc: set at the top-left corner, then moved with offsetTo to
     * the other corners while keeping its size.
     */
    private var arcRectF = RectF()

    /**
     * Completed steps; setProgress caps it at maxCount, and zero or a negative value draws
     * nothing.
     */
    private var currentCount = 0

    /**
     * Stroke width; half of it is the inset that keeps the stroke centred inside the view edges
     * instead of half outside them.
     */
    private var lineWidth = 0f

    private var lineColor = 0

    /**
     * Created once in init; the colour and width setters change this same object, and it is what
     * onDraw actually paints with.
     */
    private val mLinePaint: Paint

    init {
        // Attribute reads fall back to 10 steps, 0 progress, an 8px stroke, 16px corners and a
        // fixed default colour when the layout omits them.
        val array = context.obtainStyledAttributes(attrs, R.styleable.JumpDetectProgressView)
        maxCount = array.getInt(R.styleable.JumpDetectProgressView_maxProgress, 10)
        currentCount = array.getInt(R.styleable.JumpDetectProgressView_progress, 0)
        lineWidth = array.getDimension(R.styleable.JumpDetectProgressView_lineWidth, 8f)
        cornerRadius = array.getDimension(R.styleable.JumpDetectProgressView_cornerRadius, 16f)
        lineColor = array.getColor(R.styleable.JumpDetectProgressView_lineColor, Color.parseColor("#84F000"))
        // The TypedArray must be recycled after the last read; the paint below uses only the
        // values already copied into fields.
        array.recycle()
        mLinePaint = Paint().also {
            it.isAntiAlias = true
            it.color = lineColor
            it.strokeWidth = lineWidth
            it.style = Paint.Style.STROKE
        }
    }

    //设置最大次数
    fun setMaxProgress(max: Int) {
        // Skips the redraw when the value is unchanged. currentCount is not re-clamped here, so
        // call this before setProgress when both change, because setProgress caps against
        // whichever maximum is set at that moment.
        if (maxCount == max) return
        maxCount = max
        invalidate()
    }

    //设置当前次数
    fun setProgress(progress: Int) {
        // Example: with maxCount 10, setProgress(12) stores 10, while a negative value is kept as
        // is.
        val current = progress.coerceAtMost(maxCount)
        if (currentCount == current) return
        currentCount = current
        invalidate()
    }

    fun setLineColor(color: Int) {
        lineColor = color
        mLinePaint.color = color
        invalidate()
    }

    /**
     * The new width also moves the insets, since onDraw derives startOff and the lineWidth / 2
     * edge offsets from it on every draw.
     */
    fun setLineWidth(width: Float) {
        lineWidth = width
        mLinePaint.strokeWidth = width
        invalidate()
    }

    /**
     * Example: a 200 × 100 view with maxCount 10 has a perimeter of 600 and a step of 60. Progress
     * 3 gives length 180, on the top edge; 5 gives 300, the end of the right edge; 7 gives 420, on
     * the bottom edge; 9 gives 540, on the left edge.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //总路程
        val maxLen = (width + height) * 2
        //圆角偏移量
        val radiusOff = cornerRadius / cornerRadius.coerceAtLeast(1f) * lineWidth
        // radiusOff equals lineWidth whenever cornerRadius is at least 1, and is cornerRadius ×
        // lineWidth below that. startOff is half of it, so a 16px radius with an 8px stroke insets
        // the arcs by 4px.
        val startOff = radiusOff / 2
        //单位路程
        val unitLen = maxLen / maxCount.coerceAtLeast(1)
        for (index in 1..currentCount) {
            // unitLen comes from integer division, so 10 steps on a perimeter of 605 are 60 each,
            // and a full count reaches 600 rather than 605.
            val currLen = currentCount * unitLen
            // Branches follow path order, and each one redraws every earlier complete side and
            // corner before its partial segment; a length past the perimeter matches no branch.
            when {
                //上行直线
                currLen in 0..width -> {
                    // Top-left arc: a 2r square inset by startOff, swept from 180° to 270°, from
                    // the left side up to the top.
                    arcRectF.set(
                        startOff,
                        startOff,
                        cornerRadius * 2 + startOff,
                        cornerRadius * 2 + startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        180f,
                        90f,
                        false,
                        mLinePaint
                    )
                    // Top edge at y = lineWidth / 2, its end capped at width − cornerRadius −
                    // startOff where the top-right arc begins; in the example, min(180, 180) =
                    // 180.
                    canvas?.drawLine(
                        cornerRadius + startOff,
                        lineWidth/2,
                        (currLen.toFloat().coerceAtMost(width - cornerRadius - startOff)),
                        lineWidth/2,
                        mLinePaint
                    )
                }
                //右行直线
                currLen > width && currLen <= height + width -> {
                    arcRectF.set(
                        startOff,
                        startOff,
                        cornerRadius * 2 + startOff,
                        cornerRadius * 2 + startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        180f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        cornerRadius + startOff,
                        lineWidth/2,
                        width - cornerRadius - startOff,
                        lineWidth/2,
                        mLinePaint
                    )

                    // Same square moved to the top-right corner; the sweep from 270° turns from
                    // the top down to the right side.
                    arcRectF.offsetTo(
                        width - cornerRadius * 2 - startOff,
                        startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        270f,
                        90f,
                        false,
                        mLinePaint
                    )
                    // Right edge at x = width − lineWidth / 2; the length beyond the top edge
                    // becomes the y end, capped above the bottom-right arc. Example: 300 gives
                    // 100, capped to 80.
                    canvas?.drawLine(
                        width - lineWidth/2,
                        cornerRadius + startOff,
                        width - lineWidth/2,
                        (currLen - width).toFloat().coerceAtMost(
                            height - cornerRadius - startOff
                        ),
                        mLinePaint
                    )
                }
                //下行直线
                currLen > height + width && currLen <= width + height + width -> {
                    // The bottom branch first repeats the top-left arc, the full top edge, the
                    // top-right arc and the full right edge.
                    arcRectF.set(
                        startOff,
                        startOff,
                        cornerRadius * 2 + startOff,
                        cornerRadius * 2 + startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        180f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        cornerRadius + startOff,
                        lineWidth/2,
                        width - cornerRadius - startOff,
                        lineWidth/2,
                        mLinePaint
                    )

                    arcRectF.offsetTo(
                        width - cornerRadius * 2 - startOff,
                        startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        270f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        width - lineWidth/2,
                        cornerRadius + startOff,
                        width - lineWidth/2,
                        height - cornerRadius - startOff,
                        mLinePaint
                    )

                    // Bottom-right corner; the sweep from 0° turns from the right side down to the
                    // bottom.
                    arcRectF.offsetTo(
                        width - cornerRadius * 2 - startOff,
                        height - cornerRadius * 2 - startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        0f,
                        90f,
                        false,
                        mLinePaint
                    )
                    // Bottom edge runs leftward, its end at width minus the length beyond the
                    // right edge. Example: 420 gives 200 − 120 = 80, floored at cornerRadius +
                    // startOff so it stops at the bottom-left arc.
                    canvas?.drawLine(
                        width - cornerRadius - startOff,
                        height - lineWidth/2,
                        (width - (currLen - width - height)).toFloat().coerceAtLeast(
                            cornerRadius + startOff
                        ),
                        height - lineWidth/2,
                        mLinePaint
                    )
                }
                //左行直线
                currLen > width + height + width && currLen <= width + height
                        + width + height -> {
                    // The left branch repeats all three complete sides and their corners before
                    // drawing the last side.
                    arcRectF.set(
                        startOff,
                        startOff,
                        cornerRadius * 2 + startOff,
                        cornerRadius * 2 + startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        180f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        cornerRadius + startOff,
                        lineWidth/2,
                        width - cornerRadius - startOff,
                        lineWidth/2,
                        mLinePaint
                    )

                    arcRectF.offsetTo(
                        width - cornerRadius * 2 - startOff,
                        startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        270f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        width - lineWidth/2,
                        cornerRadius + startOff,
                        width - lineWidth/2,
                        height - cornerRadius - startOff,
                        mLinePaint
                    )

                    arcRectF.offsetTo(
                        width - cornerRadius * 2 - startOff,
                        height - cornerRadius * 2 - startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        0f,
                        90f,
                        false,
                        mLinePaint
                    )
                    canvas?.drawLine(
                        width - cornerRadius - startOff,
                        height - lineWidth/2,
                        cornerRadius + startOff,
                        height - lineWidth/2,
                        mLinePaint
                    )

                    // Bottom-left corner; the sweep from 90° turns from the bottom up to the left
                    // side.
                    arcRectF.offsetTo(
                        startOff,
                        height - cornerRadius * 2 - startOff
                    )
                    canvas?.drawArc(
                        arcRectF,
                        90f,
                        90f,
                        false,
                        mLinePaint
                    )
                    // At a full count, the left edge always closes to the top-left arc, so the
                    // shortfall from rounding in unitLen cannot leave a gap at the finish.
                    if (currentCount == maxCount) {
                        canvas?.drawLine(
                            lineWidth/2,
                            height - cornerRadius - startOff,
                            lineWidth/2,
                            cornerRadius + startOff,
                            mLinePaint
                        )
                    } else {
                        // Partial left edge runs upward from the bottom-left arc. Example: 540
                        // gives 100 − 40 = 60, floored at cornerRadius + startOff.
                        canvas?.drawLine(
                            lineWidth/2,
                            (height - cornerRadius - startOff),
                            lineWidth/2,
                            (height - (currLen - width - height - width)).toFloat().coerceAtLeast(
                                cornerRadius + startOff
                            ),
                            mLinePaint
                        )
                    }
                }
            }
        }
    }
}
