/*
 * Draws a square countdown ring: a full background circle, a foreground arc that sweeps clockwise
 * from the top by progress times 360 degrees, and a centered X made of two diagonal lines.
 * onSizeChanged computes the ring bounds and the X endpoints once, and onDraw reuses them on every
 * frame. Progress changes either through setProgress, which clamps the value to 0..1, or through
 * startCountdown, which animates it from 1 down to 0. Both paths call invalidate to trigger a
 * redraw. Colors and stroke width come from XML attributes when any are given, and detaching the
 * view cancels the running animator.
 */
package com.dradenor.sdk.player.ui.component.slice.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dradenor.sdk.player.R

/**
 * 自定义圆环倒计时视图
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 画笔
    private var bgColor = Color.parseColor("#333333")    // 环形背景色
    private var fgColor = Color.parseColor("#B2B2B2")    // 环形前景色
    /**
     * The default of 2dp is converted with the display density, so on a density of 3 the stroke is
     * 6px.
     */
    private var strokeWidth = dpToPx(2F)    // 环形线条宽度

    /**
     * The paints are declared before init, so they already exist when init overwrites their color
     * and width from the attributes.
     */
    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = bgColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressView.strokeWidth
        }

    private val foregroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fgColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressView.strokeWidth
            // The round cap gives the progress arc rounded ends. The background circle keeps the
            // default butt cap.
            strokeCap = Paint.Cap.ROUND
        }

    // X符号画笔
    private val xPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fgColor
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressView.strokeWidth
    }

    // 进度
    private var progress = 1.0f // 进度百分比（0.0-1.0）

    // 内部绘制所需的变量
    private val rectF = RectF()
    private var centerX = 0f
    private var centerY = 0f
    private var needsRedrawX = true

    // X符号绘制区域
    private var xStartX = 0f // X符号起始x坐标
    private var xStartY = 0f // X符号起始y坐标
    private var xEndX = 0f // X符号结束x坐标
    private var xEndY = 0f // X符号结束y坐标
    private var xStartX2 = 0f // X符号第二条线起始x坐标
    private var xStartY2 = 0f // X符号第二条线起始y坐标
    private var xEndX2 = 0f // X符号第二条线结束x坐标
    private var xEndY2 = 0f // X符号第二条线结束y坐标
    /**
     * This is half the extent of the X on each axis, set to 15% of the smaller view side.
     */
    private var crossSize = 0f // X符号尺寸

    /**
     * startCountdown assigns the same animator to both this field and lastValueAnimator, and
     * onDetachedFromWindow cancels both.
     */
    private var valueAnimator: ValueAnimator? = null

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // 获取自定义属性
        attrs?.let {
            // The attribute indexes 0, 1 and 2 below follow the order of this array, and each
            // lookup falls back to the current default.
            val typedArray = context.obtainStyledAttributes(
                it, intArrayOf(
                    R.attr.ai_player_ai_video_circular_bg_color,
                    R.attr.ai_player_ai_video_circular_fg_color,
                    R.attr.ai_player_ai_video_circular_stroke_width
                ), defStyleAttr, 0
            )

            bgColor = typedArray.getColor(0, bgColor)
            fgColor = typedArray.getColor(1, fgColor)
            // getDimension returns pixels, so no further dp conversion is applied.
            strokeWidth = typedArray.getDimension(2, strokeWidth)

            // 更新画笔
            backgroundPaint.color = bgColor
            backgroundPaint.strokeWidth = strokeWidth
            foregroundPaint.color = fgColor
            foregroundPaint.strokeWidth = strokeWidth
            xPaint.color = fgColor
            xPaint.strokeWidth = strokeWidth

            // The TypedArray must be recycled after reading and must not be used afterwards.
            typedArray.recycle()
        }
    }

    // 转换dp到px
    private fun dpToPx(dp: Float): Float {
        // For example, 2dp on a density of 2.75 gives 5.5px.
        return dp * resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景圆环
        canvas.drawOval(rectF, backgroundPaint)

        // 绘制前景圆弧（进度）
        val sweepAngle = progress * 360
        // In Android angles, 270 degrees points to 12 o'clock and a positive sweep runs clockwise.
        // A progress of 0.25 gives a 90-degree sweep that ends at 3 o'clock.
        canvas.drawArc(rectF, 270f, sweepAngle, false, foregroundPaint)

        // 绘制居中的X符号
        drawXSymbol(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // 确保控件是正方形的
        val size = minOf(width, height)
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算中心点
        centerX = w / 2f
        centerY = h / 2f

        // 设置圆环的边界
        val padding = backgroundPaint.strokeWidth / 2
        // The bounds are inset by half the stroke so the stroke is not clipped at the edges. With
        // a 6px stroke on a 200px view, the rect runs from 3 to 197.
        rectF.set(padding, padding, w - padding, h - padding)

        // 计算X符号的尺寸和位置
        val minDimension = minOf(w, h)
        // On a 200px view crossSize is 30, so the first line runs from (70,70) to (130,130) and
        // the second from (130,70) to (70,130).
        crossSize = minDimension * 0.15f
        xStartX = centerX - crossSize
        xStartY = centerY - crossSize
        xEndX = centerX + crossSize
        xEndY = centerY + crossSize
        xStartX2 = centerX + crossSize
        xStartY2 = centerY - crossSize
        xEndX2 = centerX - crossSize
        xEndY2 = centerY + crossSize

        // 标记需要重绘X符号
        needsRedrawX = true
    }

    // 绘制居中的X符号
    private fun drawXSymbol(canvas: Canvas) {
        // 绘制X形状（两条对角线）
        // 第一条线（从左上到右下）
        canvas.drawLine(xStartX, xStartY, xEndX, xEndY, xPaint)
        // 第二条线（从右上到左下）
        canvas.drawLine(xStartX2, xStartY2, xEndX2, xEndY2, xPaint)
    }

    /**
     * 设置进度
     * @param progress 进度值（0.0-1.0）
     */
    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, so 1.5 becomes 1 and -0.2 becomes 0.
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    private var lastValueAnimator: ValueAnimator? = null

    /**
     * 开始倒计时动画
     * @param duration 倒计时持续时间（毫秒）
     */
    fun startCountdown(duration: Long = 3000L) {
        // 取消之前的动画
        lastValueAnimator?.cancel()
        // The animation counts from a full ring to an empty one. Each update writes progress
        // directly, without setProgress, because the animated values already stay within 1..0.
        lastValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            this.duration = duration
            addUpdateListener { animation -> // 更新进度
                progress = animation.animatedValue as Float
                invalidate()
            }
            // Calling cancel first stops an earlier countdown from continuing to overwrite
            // progress while the new one runs.
            start()
        }
        valueAnimator = lastValueAnimator
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops update callbacks from invalidating the view after it has left the
        // window.
        super.onDetachedFromWindow()
        // 停止动画
        lastValueAnimator?.cancel()
        lastValueAnimator = null
        valueAnimator?.cancel()
        valueAnimator = null
    }
}
