/*
 * A horizontal playback progress bar that draws a track, a buffered portion, a gradient-filled
 * played portion, round key-point markers and a thumb, and turns touches into seek callbacks.
 * Positions are held as fractions from 0 to 1 of totalDuration: setProgress, setBufferedProgress
 * and setDuration feed them, onSizeChanged caches the padded drawing area and the gradient, and
 * onDraw maps the fractions back to pixels. onTouchEvent uses the touch slop to tell taps from
 * drags; drags snap to a key point within two marker radii. A first tap on a key point only
 * reports it for a bubble, and a second tap on the same point seeks to it, with lastClickKeyPoint
 * carrying that choice between events.
 */
package com.dradenor.sdk.player.ui.component.bottom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import kotlin.math.abs

/**
 * 带关键点位置标记的自定义进度条
 */
class KeyPointSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Each layer has its own fill paint, so the shader set on progressPaint and the per-marker
     * colour switch on keyPointPaint never affect the other layers.
     */
    private val bgPaint = Paint().apply { style = Paint.Style.FILL }
    private val bufferProgressPaint = Paint().apply { style = Paint.Style.FILL }
    private val progressPaint = Paint().apply { style = Paint.Style.FILL }
    private val keyPointPaint = Paint().apply { style = Paint.Style.FILL }
    private val thumbPaint = Paint().apply { style = Paint.Style.FILL }

    /**
     * Pixel sizes derived from dp defaults; init replaces them with the styled attribute values
     * when these are present.
     */
    private var barHeight = dpToPx(8)
    private var thumbRadius = dpToPx(16)
    private var keyPointRadius = dpToPx(5)
    private var keyPointColor: Int =  Color.WHITE
    private var keyPointPassColor: Int =  Color.BLUE
    private var gradientStartColor: Int = Color.parseColor("#0FAFFF")
    private var gradientMiddleColor: Int = Color.parseColor("#399FFE")
    private var gradientEndColor: Int = Color.parseColor("#0F8FFF")
    /**
     * setDuration accepts only positive values, so this stays above zero and every division by it
     * in drawing and touch code is defined.
     */
    private var totalDuration: Long = 1000_000_000L
    var progressListener: OnSeekBarChangeListener? = null
    /**
     * addKeyPoint keeps this list sorted ascending by position; getTargetPositionFirstKeyPoint and
     * getTouchedKeyPoint return the first match, so the order decides which point wins.
     */
    private val keyPoints = mutableListOf<KeyPoint>()

    /**
     * Played fraction of totalDuration, for example 30000 of 120000 gives 0.25.
     */
    private var currentProgress: Float = 0f
    private var isDragging = false
    /**
     * Layout values cached by onSizeChanged for onDraw; the touch code recomputes them from the
     * current padding.
     */
    private var usefulLeft: Float = 0f
    private var usefulWidth: Int = 0
    private var barTop: Float = 0f
    private var barY: Float = 0f
    private var barBottom: Float = 0f
    /**
     * Raw screen coordinates of ACTION_DOWN, the origin for the touch-slop test.
     */
    private var mLastRawX = 0f
    private var mLastRawY = 0f
    /**
     * Becomes true after the first setProgress call, so the first-bubble check runs at most once.
     */
    private var isUpdate = false

    private val barRect = RectF()
    private val bufferedRect = RectF()
    private val progressRect = RectF()

    private var thumbDrawable: Drawable? = null
    private val touchSlop: Int
    private var gradientShader: Shader? = null

    private val TAG = "PlayerSeekBar"
    /**
     * Key point whose bubble is currently reported; a tap on a key point at the same position
     * seeks instead of showing the bubble again.
     */
    private var lastClickKeyPoint: KeyPoint? = null
    /**
     * Buffered fraction of totalDuration, in the same 0 to 1 range as currentProgress.
     */
    private var bufferedProgress: Float = 0f

    init {
        // 自定义属性资源 id，按下方读取时使用的索引排列
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, intArrayOf(
                2130969667,
                2130969668,
                2130969672,
                2130969673,
                2130969674,
                2130969675,
                2130969676,
                2130969677,
                2130969682,
                2130969702,
                2130969703,
                2130969704
            ), defStyleAttr, 0
        )

        // The indexes below are positions in the attribute array above; each unset attribute falls
        // back to the same default as its field initializer.
        try {
            val bgColor = typedArray.getColor(1, Color.parseColor("#52FFFFFF"))
            val progressColor = typedArray.getColor(8, Color.parseColor("#00FF00"))
            keyPointColor = typedArray.getColor(5,  Color.WHITE)
            keyPointPassColor = typedArray.getColor(6,  Color.BLUE)
            val thumbColor = typedArray.getColor(9, Color.parseColor("#22000000"))

            barHeight = typedArray.getDimension(0, dpToPx(8))
            thumbRadius = typedArray.getDimension(11, dpToPx(16))
            keyPointRadius = typedArray.getDimension(7, dpToPx(5))
            gradientStartColor = typedArray.getColor(4, Color.parseColor("#0FAFFF"))
            gradientMiddleColor = typedArray.getColor(3, Color.parseColor("#399FFE"))
            gradientEndColor = typedArray.getColor(2, Color.parseColor("#0F8FFF"))

            // A resource id of 0 means no thumb drawable was set, so thumbDrawable stays null and
            // onDraw draws a plain circle with thumbPaint instead.
            val drawableResId = typedArray.getResourceId(10, 0)
            if (drawableResId != 0) {
                thumbDrawable = ContextCompat.getDrawable(context, drawableResId)
            }

            bgPaint.color = bgColor
            // The buffered paint reuses the background RGB at twice its alpha, capped at 255; with
            // the default background alpha 0x52 (82) it becomes 164, so the buffered part shows as
            // a more opaque band over the track.
            val bgAlpha = (Color.alpha(bgColor) * 2).coerceAtMost(255)
            bufferProgressPaint.color = Color.argb(
                bgAlpha,
                Color.red(bgColor),
                Color.green(bgColor),
                Color.blue(bgColor)
            )
            progressPaint.color = progressColor
            keyPointPaint.color = keyPointColor
            thumbPaint.color = thumbColor
        } finally {
            typedArray.recycle()
        }

        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // Draws the view through a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * 计算并尝试显示第一个附近气泡
     */
    private fun calculateAndTryShowFirstNearBubble(progress: Long) {
        getTargetPositionFirstKeyPoint(progress)?.let {
            progressListener?.showFistNearKeyPointBubble(it)
            isShowGuide = true
            lastClickKeyPoint = it
        }
    }

    /**
     * Multiplies by the display density, for example 8 dp at density 2.75 gives 22 px.
     */
    private fun dpToPx(dp: Int): Float {
        return (dp * resources.displayMetrics.density)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to exactly the bar height plus the thumb diameter, whatever the
        // parent asks for; the width spec is passed through unchanged. With 8 dp and a 16 dp
        // radius this is 40 dp.
        val desiredHeight = (barHeight + thumbRadius * 2).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Horizontal padding is raised to at least the thumb radius, so a thumb centred at
        // fraction 0 or 1 still fits inside the view; the minimum of 1 covers a zero radius.
        // Padding has to be set before the useful area below is computed from it.
        val safeThumbRadius = thumbRadius.toInt().coerceAtLeast(1)
        if (paddingLeft < safeThumbRadius || paddingRight < safeThumbRadius) {
            setPadding(
                paddingLeft.coerceAtLeast(safeThumbRadius),
                paddingTop,
                paddingRight.coerceAtLeast(safeThumbRadius),
                paddingBottom
            )
        }
        usefulWidth = getUsefulWidth()
        usefulLeft = getUsefulLeft().toFloat()
        // The bar is centred in the height left after vertical padding, and its top and bottom lie
        // half a bar height on either side of barY.
        barY = getUsefulHeight() / 2f
        barTop = barY - barHeight / 2
        barBottom = barY + barHeight / 2
        // The gradient spans the whole track, so a short played portion shows only the start
        // colour instead of the full gradient squeezed into it; CLAMP holds the end colours beyond
        // the track.
        gradientShader = LinearGradient(
            usefulLeft,
            barTop,
            usefulLeft + usefulWidth,
            barTop,
            intArrayOf(gradientStartColor, gradientMiddleColor, gradientEndColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        barRect.set(usefulLeft, barTop, usefulLeft + usefulWidth, barBottom)
        // A corner radius of half the bar height gives fully rounded ends.
        canvas.drawRoundRect(barRect, barHeight / 2, barHeight / 2, bgPaint)

        val bufferedWidth = bufferedProgress * usefulWidth
        if (bufferedWidth > 0) {
            bufferedRect.set(usefulLeft, barTop, usefulLeft + bufferedWidth, barBottom)
            canvas.drawRoundRect(bufferedRect, barHeight / 2, barHeight / 2, bufferProgressPaint)
        }

        val progressWidth = currentProgress * usefulWidth
        if (progressWidth > 0) {
            progressRect.set(usefulLeft, barTop, usefulLeft + progressWidth, barBottom)
            // The shader is set again on every frame before the played portion is drawn, which
            // picks up any gradient rebuilt by onSizeChanged.
            progressPaint.shader = gradientShader
            progressPaint.alpha = 255
            canvas.drawRoundRect(progressRect, barHeight / 2, barHeight / 2, progressPaint)
        }

        // Each marker's x comes from position / totalDuration times the useful width. For example,
        // with a duration of 100000, a position of 25000 and a width of 400 px, x is 100 px; at
        // progress 0.3 (120 px) the marker counts as passed and uses keyPointPassColor.
        if (totalDuration > 0 && keyPoints.isNotEmpty()) {
            for (keyPoint in keyPoints) {
                val keyPointX = (keyPoint.position.toFloat() / totalDuration) * usefulWidth
                if (keyPointX > currentProgress * usefulWidth) {
                    keyPointPaint.setColor(keyPointColor)
                } else {
                    keyPointPaint.setColor(keyPointPassColor)
                }
                canvas.drawCircle(usefulLeft + keyPointX, barY, keyPointRadius, keyPointPaint)
            }
        }

        // The drawable gets a square of side 2 * thumbRadius centred on the thumb; its right and
        // bottom edges are computed from the truncated left and top plus that size, so the size
        // stays exact.
        if (totalDuration > 0) {
            val thumbX = currentProgress * usefulWidth + usefulLeft
            thumbDrawable?.let { drawable ->
                val thumbSize = (2 * thumbRadius).toInt()
                drawable.setBounds(
                    (thumbX - thumbRadius).toInt(),
                    (barY - thumbRadius).toInt(),
                    (thumbX - thumbRadius).toInt() + thumbSize,
                    (barY - thumbRadius).toInt() + thumbSize
                )
                drawable.draw(canvas)
            } ?: run {
                canvas.drawCircle(thumbX, barY, thumbRadius, thumbPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw coordinates feed only the slop test; the progress itself is computed from event.x,
        // which is local to the view.
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            // A new gesture always starts as a tap; nothing is reported until the movement passes
            // the slop.
            MotionEvent.ACTION_DOWN -> {
                mLastRawX = x
                mLastRawY = y
                isDragging = false
            }

            // Until the slop is exceeded, moves only test the threshold, and onStartTrackingTouch
            // fires once at the move that crosses it. Later moves stop the parent from
            // intercepting and update the progress on every event.
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Within two marker radii of a key point, the progress snaps exactly to that
                    // point's position; otherwise the touch x inside the useful area gives a
                    // fraction clamped to 0 to 1.
                    val keypoint = getNearestKeyPoint(event.x)
                    if (keypoint == null) {
                        currentProgress = ((event.x - getUsefulLeft()) / getUsefulWidth().toFloat()).coerceIn(0f, 1f)

                        progressListener?.onProgressChanged(
                            (currentProgress * totalDuration).toLong()
                        )
                    } else {
                        currentProgress = keypoint.position.toFloat() / totalDuration
                        progressListener?.onProgressChanged(keypoint.position)
                    }
                    invalidate()
                } else {
                    isDragging = isMovementBeyondThreshold(event)
                    if (isDragging) progressListener?.onStartTrackingTouch()
                }
            }

            // Ending a drag, including a cancelled one, reports the final touch x through
            // onStopTrackingTouch and hides the bubble.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    currentProgress = ((event.x - getUsefulLeft()) / getUsefulWidth().toFloat()).coerceIn(0f, 1f)
                    progressListener?.onStopTrackingTouch((currentProgress * totalDuration).toLong())
                    progressListener?.run { hideBubble() }
                    invalidate()
                    isDragging = false
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val touchedKeyPoint = getTouchedKeyPoint(event)
                    // With no key point selected, a tap on a key point only shows its bubble and
                    // selects it, and a tap anywhere else seeks there at once.
                    if (lastClickKeyPoint == null) {
                        if (touchedKeyPoint != null) {
                            progressListener?.onKeyPointClickShowBubble(touchedKeyPoint)
                            lastClickKeyPoint = touchedKeyPoint
                        } else {
                            // 普通空白点击
                            currentProgress = ((event.x - getUsefulLeft()) / getUsefulWidth().toFloat()).coerceIn(0f, 1f)
                            progressListener?.onStopTrackingTouch((currentProgress * totalDuration).toLong())
                            progressListener?.hideBubble()
                            invalidate()
                        }
                    } else {
                        // With a key point already selected, a tap elsewhere seeks there; a tap on
                        // the same position seeks to that point and clears the selection; a tap on
                        // another key point moves the bubble to it.
                        if (touchedKeyPoint == null) {
                            // 普通空白点击
                            currentProgress = ((event.x - getUsefulLeft()) / getUsefulWidth().toFloat()).coerceIn(0f, 1f)
                            progressListener?.onStopTrackingTouch((currentProgress * totalDuration).toLong())
                            progressListener?.hideBubble()
                            invalidate()
                        } else {
                            // 判断是否是第二次点
                            if (lastClickKeyPoint?.position == touchedKeyPoint.position) {
                                // 第二次
                                currentProgress = touchedKeyPoint.position.toFloat() / totalDuration
                                progressListener?.onStopTrackingTouch(touchedKeyPoint.position)
                                progressListener?.hideBubble()
                                invalidate()
                                lastClickKeyPoint = null
                            } else {
                                // 切换关键点选择
                                progressListener?.onKeyPointClickShowBubble(touchedKeyPoint)
                                lastClickKeyPoint = touchedKeyPoint
                            }
                        }
                    }
                }
            }
        }
        // Every event is consumed, which keeps the view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    /**
     * 获取可使用空间宽度
     */
    private fun getUsefulWidth(): Int {
        return width - paddingLeft - paddingRight
    }

    /**
     * 获取可使用空间高度
     */
    private fun getUsefulHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * 获取可使用空间左侧边界
     */
    private fun getUsefulLeft(): Int {
        return paddingLeft
    }

    /**
     * 获取可使用空间右侧边界
     */
    private fun getUsefulRight(): Int {
        return paddingLeft + (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin.orZero()
    }

    /**
     * 获取可使用空间顶部边界
     */
    private fun getUsefulTop(): Int {
        return paddingTop + (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin.orZero()
    }

    /**
     * 获取可使用空间底部边界
     */
    private fun getUsefulBottom(): Int {
        return paddingBottom + (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin.orZero()
    }

    /**
     * 获取最近的关键点位置
     */
    private fun getNearestKeyPoint(touchX: Float): KeyPoint? {
        var nearestKeyPoint: KeyPoint? = null
        var minDistance = Float.MAX_VALUE

        for (keyPoint in keyPoints) {
            val keyPointX = (keyPoint.position.toFloat() / totalDuration) * getUsefulWidth() + getUsefulLeft()
            val distance = abs(touchX - keyPointX)

            if (distance < minDistance) {
                minDistance = distance
                nearestKeyPoint = keyPoint
            }
        }

        return if (minDistance <= keyPointRadius * 2) nearestKeyPoint else null
    }

    /**
     * 获取目标时间点的第一个关键点
     */
    private fun getTargetPositionFirstKeyPoint(targetPosition: Long): KeyPoint? {
        // Relies on the sorted list to return the earliest point whose position is at or after the
        // target; it also stores the point's pixel x in xPos before handing it to the listener.
        keyPoints.forEachIndexed { _, keyPoint ->
            val keyPointX = (keyPoint.position.toFloat() / totalDuration) * getUsefulWidth() + getUsefulLeft()
            if (targetPosition <= keyPoint.position) {
                keyPoint.xPos = keyPointX
                // 找到第一个不早于目标时间点的关键点
                return keyPoint
            }
        }
        return null
    }

    /**
     * 获取触摸的关键点
     */
    private fun getTouchedKeyPoint(event: MotionEvent): KeyPoint? {
        val touchX = event.x
        // Returns the first point in sorted order that lies within two radii of the touch, which
        // is not necessarily the closest one; xPos is set for the listener as above.
        keyPoints.forEachIndexed { _, keyPoint ->
            val keyPointX = (keyPoint.position.toFloat() / totalDuration) * getUsefulWidth() + getUsefulLeft()
            if (abs(touchX - keyPointX) <= keyPointRadius * 2) {
                keyPoint.xPos = keyPointX
                return keyPoint
            }
        }
        return null
    }

    /**
     * 判断移动是否超过阈值
     */
    private fun isMovementBeyondThreshold(event: MotionEvent): Boolean {
        // Movement on either axis counts, so a vertical swipe past the slop also starts a drag.
        val deltaX = abs(event.rawX - mLastRawX)
        val deltaY = abs(event.rawY - mLastRawY)
        return deltaX > touchSlop || deltaY > touchSlop
    }

    /**
     * 添加关键点
     */
    fun addKeyPoint(position: Long, text: String) {
        // Duplicate positions are kept; the list is re-sorted after each add.
        keyPoints.add(KeyPoint(position, text))
        if (keyPoints.size > 1) {
            keyPoints.sortWith { p1, p2 -> p1.position.compareTo(p2.position) }
        }
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Long) {
        // Ignored while dragging, so playback updates do not move the thumb away from the finger.
        if (isDragging) return
        val clampedProgress = progress.coerceIn(0, totalDuration)
        currentProgress = clampedProgress.toFloat() / totalDuration
        invalidate()
        // 仅首次获得进度时尝试为首个进度在5s以内的节点为资源加气泡的Tips，若已显示过点击，则不加
        if (!isUpdate && clampedProgress <= 5_000L && !isShowGuide) {
            calculateAndTryShowFirstNearBubble(clampedProgress)
        }
        isUpdate = true
    }

    /**
     * 设置缓冲进度
     */
    fun setBufferedProgress(progress: Long) {
        // Clamped to the duration the same way as setProgress and stored as a fraction.
        bufferedProgress = progress.coerceIn(0, totalDuration).toFloat() / totalDuration
        invalidate()
    }

    /**
     * 设置总时长
     */
    fun setDuration(duration: Long) {
        // Non-positive durations are ignored, which keeps the divisor positive; fractions already
        // stored are not rescaled, so they change meaning until the next setProgress or
        // setBufferedProgress call.
        if (duration <= 0) return
        totalDuration = duration
        invalidate()
    }

    /**
     * Progress values use the same unit as the key-point positions and totalDuration.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Long)
        fun onStartTrackingTouch()
        fun onStopTrackingTouch(progress: Long)
        fun showFistNearKeyPointBubble(keyPoint: KeyPoint)
        fun hideBubble()
        fun onKeyPointClickShowBubble(keyPoint: KeyPoint)
    }

    /**
     * Set once the first-bubble guide has been shown; nothing in this class clears it.
     */
    private var isShowGuide: Boolean = false

    /**
     * Clears the selected key point, so the next tap on any key point shows its bubble instead of
     * seeking.
     */
    fun resetLastKeyPoint() {
        lastClickKeyPoint = null
    }

    private fun Int?.orZero():Int{
        return this ?: 0
    }
}
