/*
 * A horizontal seek bar that draws a track split into labelled segments, fills it with progress
 * colours, marks the segment boundaries, draws an optional thumb, and turns touches into progress
 * values for listeners. The constructor reads layout attributes, and initConfigByPriority then
 * normalizes min, max, progress and second track size. onMeasure sets the track bounds (mLeft,
 * mRight, mTop, trackLength), which all drawing and hit tests use, so they only give correct
 * results after a measure pass. onDraw paints in a fixed order: segments masked by the progress
 * colours in an offscreen layer, then gaps, text and thumb. Touch handling moves progressValue and
 * thumbCenterX together and reports progress to listeners as progressValue divided by delta.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.dradenor.sdk.player.R
import com.dradenor.sdk.player.util.PlayerScreenUtil
import kotlin.jvm.JvmOverloads

/**
 * Progress lives in min..max units, while segment geometry uses its own value scale, taken from
 * the last segment's maxValue.
 */
class SegmentSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * These values match the integers read from the stsb_sideStyle and stsb_thumbShow
         * attributes. Any other value falls into the else branches, which act like DEFAULT for
         * sides and like TRACK_CENTER for thumb placement.
         */
        private const val SIDE_STYLE_DEFAULT = 0
        private const val SIDE_STYLE_ROUND = 1
        private const val THUMB_SHOW_HIDDEN = 0
        private const val THUMB_SHOW_TRACK_CENTER = 1

        /** A fresh segment list, the value SingletonSupplier's default branch feeds a lazy. */
        @JvmStatic
        fun initLazyValue(): Any = mutableListOf<SeekBarSegment>()
    }

    /**
     * Drawn in insertion order. Every draw pass takes the last entry's maxValue as the full-track
     * value, so the pixel scale depends on which segment was added last.
     */
    private val segments by lazy { mutableListOf<SeekBarSegment>() }
    /**
     * One Paint is shared by every draw step. onDraw resets it each frame, so each helper sets its
     * own colour, xfermode, cap or text size before use.
     */
    private val mPaint by lazy {
        Paint().apply { isAntiAlias = true }
    }
    /**
     * With SRC_IN the second-track colours survive only where segment shapes were already drawn in
     * the layer. The progress fill therefore takes on the segments' outline, including rounded
     * ends and the transparent gaps between them.
     */
    private val progressXfermode by lazy { PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
    private val rectBounds by lazy { Rect() }
    private val segmentRect by lazy { Rect() }
    private val segmentPath by lazy { Path() }
    private val rectText by lazy { Rect() }
    private val roundRectangleBounds by lazy { RectF() }
    /**
     * Eight radii given as x/y pairs for the left-top, right-top, right-bottom and left-bottom
     * corners. updateTrackRoundRadius rebuilds them.
     */
    private var radiiLTB = floatArrayOf()
    private var radiiRTB = floatArrayOf()
    /**
     * Equal to max - min, recomputed in initConfigByPriority. Every conversion between pixels and
     * progress divides by it.
     */
    private var delta = 0L
    /**
     * Horizontal offset from the finger to the thumb centre, recorded on ACTION_DOWN. While
     * dragging, the thumb keeps this offset instead of jumping under the finger.
     */
    private var dx = 0f
    private var isThumbOnDragging = false
    private var listener: OnSeekBarChangeListener? = null
    /**
     * mLeft, mRight and mTop are track edges in view pixels, set in onMeasure.
     */
    private var mLeft = 0f
    private var mRight = 0f
    private var mTop = 0f
    private var seekBarClickListener: OnSeekBarClickListener? = null
    /**
     * Pixel x of the current progress. drawSecondTrack recomputes it each frame, and touch
     * handling writes it directly during a drag.
     */
    private var thumbCenterX = 0f
    private var trackLength = 0f

    var gapWidth = 1
    /**
     * Height used for measuring and for the gap bars. initConfigByPriority raises it to trackSize
     * if it is smaller.
     */
    var secondTrackSize = 0
    var segmentTextSize = 0
    var thumbHeight = 0
    var thumbWidth = 0
    var thumbRadius = 0
    var trackSize = 0

    /**
     * Assignments, including the one in init, run through this setter, so the corner radius arrays
     * always match the radius.
     */
    var trackRoundRadius = 4
        set(value) {
            field = value
            updateTrackRoundRadius(value.toFloat())
        }

    /**
     * The getter never reports less than 1000; for example, a stored max of 500 reads back as
     * 1000. The setter re-normalizes the range and uses postInvalidate, which may be called off
     * the UI thread.
     */
    var maxValue: Long
        get() = Math.max(max, 1000L)
        set(value) {
            max = value
            initConfigByPriority()
            postInvalidate()
        }

    /**
     * Raw progress in min..max units, not a fraction.
     */
    val internalProgressValue: Long get() = progressValue

    val isDragging: Boolean get() = isThumbOnDragging

    val seekView: View get() = this

    private var isTouchToSeek = false

    private var thumbColor = 0
    private var thumbShow = THUMB_SHOW_HIDDEN
    private var secondTrackColor = 0
    private var segmentTextColor = Color.WHITE
    private var gapColor = Color.WHITE
    private var sideStyle = SIDE_STYLE_DEFAULT
    private var trackColor = 0

    // 定义最大值和最小值
    private var max: Long = 1000
    private var min = 0L

    // 进度值
    private var progressValue = 0L

    /**
     * Defaults depend on earlier reads, so the order matters. secondTrackSize defaults to
     * trackSize, thumbHeight to secondTrackSize plus the 2dp value, thumbWidth to 10% of
     * thumbHeight rounded, and thumbRadius to half of thumbWidth. For example, secondTrackSize 6
     * and a 2dp value of 6 give thumbHeight 12, thumbWidth (1.2+0.5) → 1, and thumbRadius
     * (0.5+0.5) → 1.
     */
    init {
        val typedArray = context.theme?.obtainStyledAttributes(
            attrs, R.styleable.SegmentSeekBarViewAttr, defStyleAttr, 0
        )
        try {
            typedArray?.apply {
                min = getInt(R.styleable.SegmentSeekBarViewAttr_stsb_min, 0).toLong()
                max = getInt(R.styleable.SegmentSeekBarViewAttr_stsb_max, 1000).toLong()
                sideStyle = getInt(R.styleable.SegmentSeekBarViewAttr_stsb_sideStyle, SIDE_STYLE_DEFAULT)
                thumbShow = getInt(R.styleable.SegmentSeekBarViewAttr_stsb_thumbShow, THUMB_SHOW_HIDDEN)
                // Falls back to min; initConfigByPriority later clamps it into range.
                progressValue = getInt(R.styleable.SegmentSeekBarViewAttr_stsb_defaultProgress, min.toInt()).toLong()

                trackSize = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_trackSize,
                    PlayerScreenUtil.dp2px(context, 2f)
                )
                secondTrackSize = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_secondTrackSize, trackSize
                )
                trackRoundRadius = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_trackRoundRadius,
                    PlayerScreenUtil.dp2px(context, 2f)
                )
                updateTrackRoundRadius(trackRoundRadius.toFloat())
                segmentTextSize = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_segmentTextSize,
                    PlayerScreenUtil.dp2px(context, 10f)
                )
                gapWidth = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_gapWidth,
                    PlayerScreenUtil.dp2px(context, 2f)
                )
                thumbHeight = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_thumbHeight,
                    secondTrackSize + PlayerScreenUtil.dp2px(context, 2f)
                )
                thumbWidth = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_thumbWidth, (thumbHeight * 0.1f + 0.5).toInt()
                )
                thumbRadius = getDimensionPixelSize(
                    R.styleable.SegmentSeekBarViewAttr_stsb_thumbRadius, (thumbWidth * 0.5f + 0.5).toInt()
                )
                trackColor = getColor(
                    R.styleable.SegmentSeekBarViewAttr_stsb_trackColor,
                    Color.parseColor("#52000000")
                )
                secondTrackColor = getColor(
                    R.styleable.SegmentSeekBarViewAttr_stsb_secondTrackColor,
                    Color.parseColor("#CD5DB4FF")
                )
                segmentTextColor = getColor(
                    R.styleable.SegmentSeekBarViewAttr_stsb_segmentTextColor, Color.WHITE
                )
                gapColor = getColor(R.styleable.SegmentSeekBarViewAttr_stsb_gapColor, Color.WHITE)
                // Defaults to trackColor, so trackColor must be read first.
                thumbColor = getColor(R.styleable.SegmentSeekBarViewAttr_stsb_thumbColor, trackColor)
                isTouchToSeek = getBoolean(R.styleable.SegmentSeekBarViewAttr_stsb_touchToSeek, false)
            }
        } finally {
            // The TypedArray is recycled even if a read throws.
            typedArray?.recycle()
        }
        // Runs after all attributes are read, so the XML min, max and progress are validated
        // together.
        initConfigByPriority()
    }

    /**
     * Keeps a scrolling parent from taking over the gesture while the thumb is dragged. ACTION_UP
     * and ACTION_CANCEL release the claim.
     */
    private fun attemptClaimDrag() {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * saveLayer creates an offscreen buffer, so SRC_IN composites only against the segment shapes
     * drawn into it, not against the view background. restoreToCount then merges the result back
     * onto the canvas.
     */
    private fun drawProgressTrack(canvas: Canvas) {
        mPaint.apply {
            strokeCap = Paint.Cap.ROUND
        }
        val saveCount = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), mPaint)
        drawTrack(canvas)
        mPaint.xfermode = progressXfermode
        drawSecondTrack(canvas)
        mPaint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    /**
     * Maps progress to a pixel. With trackLength 300, min 0, max 1000 and progress 250, the thumb
     * sits 75px right of mLeft. Left of that point gets secondTrackColor and the rest gets
     * trackColor, both trackSize tall at mTop. Under SRC_IN they appear only over segments.
     */
    private fun drawSecondTrack(canvas: Canvas) {
        thumbCenterX = if (progressValue == 0L) {
            mLeft
        } else {
            trackLength / delta * (progressValue - min) + mLeft
        }

        // 绘制第二轨道左半部分
        segmentRect.set(
            mLeft.toInt(),
            mTop.toInt(),
            thumbCenterX.toInt(),
            mTop.toInt() + trackSize
        )
        mPaint.color = secondTrackColor
        canvas.drawRect(segmentRect, mPaint)

        // 绘制第二轨道右半部分
        segmentRect.set(
            thumbCenterX.toInt(),
            mTop.toInt(),
            mRight.toInt(),
            mTop.toInt() + trackSize
        )
        mPaint.color = trackColor
        canvas.drawRect(segmentRect, mPaint)
    }

    /**
     * Scales the segment's value range by trackLength / valueMax. Every segment after the first
     * starts gapWidth pixels later, which leaves a transparent gap. For example, trackLength 300,
     * valueMax 100, segment 40..70, mLeft 10 and gapWidth 2 give left 132 and right (210+10+0.5) →
     * 220.
     */
    private fun drawSegment(
        canvas: Canvas,
        segment: SeekBarSegment,
        segmentIndex: Int,
        segmentsSize: Int,
        valueMax: Float
    ) {
        val isFirst = segmentIndex == 0
        val isLast = segmentIndex == segmentsSize - 1

        var segmentLeft = (trackLength / valueMax * segment.minValue + mLeft).toInt()
        if (!isFirst) {
            segmentLeft += gapWidth
        }
        val segmentRight = (trackLength / valueMax * segment.maxValue + mLeft + 0.5).toInt()

        rectBounds.set(segmentLeft, mTop.toInt(), segmentRight, mTop.toInt() + trackSize)
        segmentRect.set(rectBounds)

        // Only the alpha of this opaque colour matters. It becomes the destination mask for the
        // SRC_IN second-track pass.
        mPaint.color = Color.parseColor("#FF000000")
        if (isFirst || isLast) {
            when (sideStyle) {
                SIDE_STYLE_DEFAULT -> {
                    canvas.drawRect(rectBounds, mPaint)
                }

                // The first segment rounds its left corners and the last rounds its right corners.
                // A lone segment is both, but it takes the isFirst branch, so only its left side
                // is rounded.
                SIDE_STYLE_ROUND -> {
                    val top = mTop.toInt()
                    roundRectangleBounds.set(
                        segmentLeft.toFloat(),
                        top.toFloat(),
                        segmentRight.toFloat(),
                        top.toFloat() + trackSize
                    )
                    if (isFirst) {
                        segmentPath.addRoundRect(
                            roundRectangleBounds,
                            radiiLTB,
                            Path.Direction.CW
                        )
                    } else {
                        segmentPath.addRoundRect(
                            roundRectangleBounds,
                            radiiRTB,
                            Path.Direction.CW
                        )
                    }
                    canvas.drawPath(segmentPath, mPaint)
                    // Clears the path so shapes from earlier calls are not drawn again.
                    segmentPath.reset()
                }

                else -> {
                    canvas.drawRect(rectBounds, mPaint)
                }
            }
        } else {
            canvas.drawRect(rectBounds, mPaint)
        }
    }

    /**
     * Draws a gapColor bar of gapWidth by secondTrackSize at the start of every segment except the
     * first. It is drawn after the masked layer, so it sits on top of the progress. Its left edge
     * is not truncated to an int, unlike in drawSegment.
     */
    private fun drawSegmentGap(
        canvas: Canvas,
        segment: SeekBarSegment,
        segmentIndex: Int,
        valueMax: Float
    ) {
        val isFirst = segmentIndex == 0
        val segmentLeft = trackLength / valueMax * segment.minValue + mLeft
        val top = getXTop()
        if (!isFirst) {
            mPaint.color = gapColor
            // 分隔段
            roundRectangleBounds.set(
                segmentLeft,
                top,
                segmentLeft + gapWidth,
                top + secondTrackSize
            )
            canvas.drawRect(roundRectangleBounds, mPaint)
        }
    }

    /**
     * Uses the same scale as drawTrack, the last segment's maxValue. An empty list draws no gaps.
     */
    private fun drawSegmentGaps(canvas: Canvas) {
        val segmentSize = segments.size
        if (segmentSize > 0) {
            // 求最大值
            val lastSegment = segments[segments.size - 1]
            for (i in 0 until segmentSize) {
                val segment = segments[i]
                drawSegmentGap(canvas, segment, i, lastSegment.maxValue)
            }
        }
    }

    /**
     * Uses the same left edge as drawSegment, but the right edge is not rounded by +0.5. Text
     * wider than the segment is skipped entirely. For example, a 100px label in an 88px segment is
     * not drawn.
     */
    private fun drawSegmentText(
        canvas: Canvas,
        segment: SeekBarSegment,
        segmentIndex: Int,
        valueMax: Float
    ) {
        val isFirst = segmentIndex == 0
        var segmentLeft = (trackLength / valueMax * segment.minValue + mLeft).toInt()
        if (!isFirst) {
            segmentLeft += gapWidth
        }
        val segmentRight = (trackLength / valueMax * segment.maxValue + mLeft).toInt()

        val custom = segment.customText

        // 计算字体矩形，只有当矩形绑定宽 >= 文本宽才执行绘制
        mPaint.textSize = segmentTextSize.toFloat()
        mPaint.getTextBounds(custom, 0, custom.length, rectText)
        if (segmentRight - segmentLeft < rectText.width()) {
            return
        }
        val top = mTop.toInt()
        rectBounds.set(segmentLeft, top, segmentRight, top + trackSize)
        segmentRect.set(rectBounds)

        mPaint.color = segmentTextColor
        drawTextCentredInRect(canvas, mPaint, custom, segmentRect)
    }

    /**
     * Centre alignment makes the x passed to drawText the midpoint of the segment.
     */
    private fun drawSegmentsText(canvas: Canvas) {
        mPaint.textAlign = Paint.Align.CENTER
        val segmentSize = segments.size
        if (segmentSize > 0) {
            // 求最大值
            val lastSegment = segments[segments.size - 1]
            for (i in 0 until segmentSize) {
                val segment = segments[i]
                drawSegmentText(canvas, segment, i, lastSegment.maxValue)
            }
        }
    }

    private fun drawTextCentredInRect(
        canvas: Canvas,
        paint: Paint,
        text: String,
        outsideRect: Rect
    ) {
        drawTextCentredInRectWithSides(
            canvas,
            paint,
            text,
            outsideRect.left.toFloat(),
            outsideRect.top.toFloat(),
            outsideRect.right.toFloat(),
            outsideRect.bottom.toFloat()
        )
    }

    private fun drawTextCentredInRectWithSides(
        canvas: Canvas,
        paint: Paint,
        text: String,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        paint.textAlign = Paint.Align.CENTER
        // Offset from the vertical centre to the baseline that centres the glyph box. With ascent
        // -20 and descent 5, yPos is 12.5 - 5 = 7.5, so the baseline sits 7.5px below the centre.
        val yPos = (paint.descent() - paint.ascent()) / 2f - paint.descent()
        if (!TextUtils.isEmpty(text)) {
            // 段文字
            canvas.drawText(text, (left + right) / 2f, (top + bottom) / 2f + yPos, paint)
        }
    }

    /**
     * Uses the thumbCenterX computed earlier in the same frame by drawSecondTrack. When the thumb
     * is not taller than the second track, it is shifted down to centre within it. When it is
     * taller, the track is moved instead (see getXTop). thumbWidth / 2 is integer division, so a
     * width of 5 extends 2px each side.
     */
    private fun drawThumb(canvas: Canvas) {
        if (thumbShow == THUMB_SHOW_HIDDEN) return
        mPaint.run {
            strokeCap = Paint.Cap.ROUND
            var top = paddingTop.toFloat()
            if (thumbHeight <= secondTrackSize) {
                top += getThumbTopPadding()
            }
            roundRectangleBounds.set(
                thumbCenterX - thumbWidth / 2,
                top,
                thumbCenterX + thumbWidth / 2,
                top + thumbHeight
            )
            color = thumbColor
            canvas.drawRoundRect(roundRectangleBounds, thumbRadius.toFloat(), thumbRadius.toFloat(), this)
        }
    }

    private fun drawTrack(canvas: Canvas) {
        val segmentSize = segments.size
        if (segmentSize > 0) {
            // 求最大值
            val lastSegment = segments[segments.size - 1]
            for (i in 0 until segmentSize) {
                val segment = segments[i]
                drawSegment(canvas, segment, i, segmentSize, lastSegment.maxValue)
            }
        }
    }

    /**
     * Half the height difference between thumb and second track, used to centre whichever of the
     * two is shorter.
     */
    private fun getThumbTopPadding(): Float {
        return Math.abs(secondTrackSize - thumbHeight) / 2f
    }

    /**
     * With a visible thumb, the track is inset by half the thumb width on each side, so the thumb
     * fits at 0% and 100%.
     */
    private fun getXLeft(): Float {
        return when (thumbShow) {
            THUMB_SHOW_TRACK_CENTER -> paddingLeft + thumbWidth / 2f
            THUMB_SHOW_HIDDEN -> paddingLeft.toFloat()
            else -> paddingLeft + thumbWidth / 2f
        }
    }

    private fun getXRight(): Float {
        return when (thumbShow) {
            THUMB_SHOW_TRACK_CENTER -> measuredWidth - paddingRight - thumbWidth / 2f
            THUMB_SHOW_HIDDEN -> (measuredWidth - paddingRight).toFloat()
            else -> measuredWidth - paddingRight - thumbWidth / 2f
        }
    }

    /**
     * When the thumb is taller, the track moves down by half the difference. For example,
     * thumbHeight 12 and secondTrackSize 6 put the track 3px below paddingTop.
     */
    private fun getXTop(): Float {
        return when (thumbShow) {
            THUMB_SHOW_TRACK_CENTER -> {
                if (thumbHeight > secondTrackSize) {
                    paddingTop + getThumbTopPadding()
                } else {
                    paddingTop.toFloat()
                }
            }

            THUMB_SHOW_HIDDEN -> paddingTop.toFloat()
            else -> {
                if (thumbHeight > secondTrackSize) {
                    paddingTop + getThumbTopPadding()
                } else {
                    paddingTop.toFloat()
                }
            }
        }
    }

    /**
     * The steps run in order: an equal range resets to 0..1000, a reversed range is swapped,
     * progress is clamped, and the second track is raised to trackSize. After this, delta is never
     * zero. For example, min 800, max 200 and progress 100 become 200..800 with progress 200 and
     * delta 600.
     */
    private fun initConfigByPriority() {
        if (min == max) {
            min = 0
            max = 1000
        }
        if (min > max) {
            // 数值互换
            val splice = max
            max = min
            min = splice
        }
        if (progressValue < min) {
            progressValue = min
        }
        if (progressValue > max) {
            progressValue = max
        }
        if (secondTrackSize < trackSize) {
            secondTrackSize = trackSize
        }
        delta = max - min
    }

    /**
     * Compares the squared distance from the thumb centre, taken at the view's vertical middle,
     * with thumbWidth * thumbHeight. A 4 by 16 thumb therefore accepts touches within 8px. A
     * hidden thumb is never hit.
     */
    private fun isThumbTouched(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (thumbShow == THUMB_SHOW_HIDDEN) return false
        val thumbX = trackLength / delta * (progressValue - min) + mLeft
        val thumbY = measuredHeight / 2f
        return ((event.x - thumbX) * (event.x - thumbX) +
                (event.y - thumbY) * (event.y - thumbY)) <= thumbWidth.toFloat() * thumbHeight
    }

    /**
     * The hit area spans the track horizontally and the padded content area vertically.
     */
    private fun isTrackTouched(event: MotionEvent): Boolean {
        return (isEnabled
                && event.x >= mLeft
                && event.x <= mLeft + trackLength
                && event.y >= paddingTop
                && event.y <= measuredHeight - paddingBottom)
    }

    /**
     * Clamps to min..max and redraws only when the value actually changes. postInvalidate lets
     * this run from any thread.
     */
    private fun setProgressInternal(progressValue: Long) {
        val clampValProgress = MathUtils.clamp(progressValue, min, max)
        if (clampValProgress != this.progressValue) {
            this.progressValue = clampValProgress
            postInvalidate()
        }
    }

    /**
     * Sets the pressed state and notifies onStartTrackingTouch before claiming the gesture from
     * the parent.
     */
    private fun startDrag() {
        isPressed = true
        invalidate()
        listener?.onStartTrackingTouch()
        attemptClaimDrag()
    }

    private fun updateTrackRoundRadius(radius: Float) {
        // left-top, right-top, right-bottom, left-bottom
        radiiLTB = floatArrayOf(
            radius, radius,
            0f, 0f,
            0f, 0f,
            radius, radius
        )
        radiiRTB = floatArrayOf(
            0f, 0f,
            radius, radius,
            radius, radius,
            0f, 0f
        )
    }

    /**
     * The segment is appended without a redraw. Its minValue and maxValue are read against the
     * last segment's maxValue when drawing.
     */
    fun addProgressSegment(segment: SeekBarSegment) {
        segments.add(segment)
    }

    /**
     * Drops both listeners. Touches still move the progress afterwards but report nothing.
     */
    fun clearResource() {
        listener = null
        seekBarClickListener = null
    }

    /**
     * Resetting clears any xfermode, text size or alignment left from the previous frame. Gaps,
     * text and thumb are drawn after the layer is restored, so the SRC_IN mask does not clip them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPaint.reset()
        mPaint.isAntiAlias = true
        // 绘制进度
        drawProgressTrack(canvas)
        // 绘制分隔段粗细
        drawSegmentGaps(canvas)
        // 绘制段文字
        drawSegmentsText(canvas)
        // 绘制滑块
        drawThumb(canvas)
    }

    /**
     * Height covers the taller of thumb and second track plus vertical padding. For example, thumb
     * 12, track 6 and padding 2+2 give 16. A centred thumb also adds thumbWidth to the width.
     * getXRight reads measuredWidth as set by super.onMeasure, because setMeasuredDimension runs
     * afterwards.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val h: Int
        val w: Int
        if (thumbShow == THUMB_SHOW_TRACK_CENTER) {
            // Vertical padding is added to the measured height.
            h = Math.max(thumbHeight, secondTrackSize) + paddingTop + paddingBottom
            w = resolveSize(suggestedMinimumWidth, widthMeasureSpec) + thumbWidth
        } else {
            h = secondTrackSize + paddingTop + paddingBottom
            w = resolveSize(suggestedMinimumWidth, widthMeasureSpec)
        }

        mLeft = getXLeft()
        mRight = getXRight()
        mTop = getXTop()

        trackLength = mRight - mLeft
        thumbCenterX = mLeft

        setMeasuredDimension(w, h)
    }

    /**
     * Reads the Bundle written by onSaveInstanceState. progressValue is assigned before
     * setProgress, so setProgress only changes and redraws it when the restored value falls
     * outside min..max.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state != null && state is Bundle) {
            progressValue = state.getLong("progress")
            super.onRestoreInstanceState(state.getParcelable("save_instance"))
            setProgress(0, progressValue)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps the superclass state together with the raw progress under the keys read back in
     * onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("save_instance", super.onSaveInstanceState())
        bundle.putLong("progress", progressValue)
        return bundle
    }

    /**
     * Posts a re-layout so onMeasure recomputes the track bounds for the new size once the current
     * pass has finished.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(
            Runnable {
                requestLayout()
            }
        )
    }

    /**
     * On ACTION_DOWN, a track hit turns x into progress. With mLeft 10, trackLength 300, delta
     * 1000 and min 0, x 160 gives 500. With touchToSeek the thumb jumps there and a drag starts.
     * Otherwise the click listener receives 500 / 1000 = 0.5 and progress stays unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isThumbOnDragging = isThumbTouched(event)
                if (isThumbOnDragging && !isTouchToSeek) startDrag()
                if (isTrackTouched(event)) {
                    var x = event.x
                    if (x < mLeft) {
                        x = mLeft
                    }
                    if (x > mRight) {
                        x = mRight
                    }
                    val tmpProgressValue = (((x - mLeft) * delta) / trackLength + min).toLong()
                    if (isTouchToSeek) {
                        startDrag()
                        isThumbOnDragging = true
                        thumbCenterX = x
                        progressValue = tmpProgressValue
                    } else {
                        seekBarClickListener?.onClick(1f * tmpProgressValue / delta)
                    }
                }
                // Recorded even when no drag started, so a drag-free press leaves a stale offset
                // until the next ACTION_DOWN.
                dx = thumbCenterX - event.x
            }
            // The finger position plus dx is clamped to the track, then converted back to
            // progress. The listener call is posted, so it runs after this event returns.
            MotionEvent.ACTION_MOVE -> {
                if (isThumbOnDragging) {
                    thumbCenterX = event.x + dx
                    if (thumbCenterX < mLeft) {
                        thumbCenterX = mLeft
                    }
                    if (thumbCenterX > mRight) {
                        thumbCenterX = mRight
                    }
                    progressValue = ((thumbCenterX - mLeft) * delta / trackLength + min).toLong()
                    invalidate()
                    post {
                        listener?.onProgressChanged(1f * progressValue / delta)
                    }
                }
            }
            // Both listener calls are posted and read the final progressValue. With touchToSeek
            // they fire on every release, even when no drag began.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL-> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (isThumbOnDragging || isTouchToSeek) {
                    isThumbOnDragging = false
                    isPressed = false
                    invalidate()
                    post {
                        listener?.onProgressChanged(1f * internalProgressValue / delta)
                        listener?.onStopTrackingTouch(1f * internalProgressValue / delta)
                    }
                }
            }
        }
        // Claiming the event while dragging, or always with touchToSeek, keeps the following MOVE
        // and UP events coming to this view.
        return if (isThumbOnDragging || isTouchToSeek) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setOnSeekBarClickListener(listener: OnSeekBarClickListener?) {
        this.seekBarClickListener = listener
    }

    fun setOnSeekListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Only position is used, in min..max units, and it is clamped by setProgressInternal. duration
     * is ignored.
     */
    fun setProgress(duration: Long, position: Long) {
        setProgressInternal(position)
    }

    /**
     * Every progressPercent passed here is progressValue divided by delta. It is a 0..1 fraction
     * only when min is 0.
     */
    interface OnSeekBarChangeListener {
        fun onStartTrackingTouch()

        fun onProgressChanged(progressPercent: Float)

        fun onStopTrackingTouch(progressPercent: Float)

    }

    interface OnSeekBarClickListener {
        fun onClick(progressPercent: Float)
    }
}
