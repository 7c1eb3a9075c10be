/*
 * Draws a rounded progress track with a star centred on the end of the filled part, all within
 * starHeight of height. The progress drawable is turned into a bitmap whenever the measured width
 * changes, and each draw shows only the left slice of it, up to the current progress. setMax and
 * setProgress each post a recalculation of leftCap that runs after layout and then redraws. Only
 * the first setMax call takes effect. The recalculation moves the track's left edge right when the
 * star would otherwise stick out past the view's left side.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.baidu.homework.base.AppContext
import com.dradenor.parent.R
import app.display2.DisplayUtils
import diagnostics.Logger2

import kotlin.jvm.JvmOverloads

/**
 * 亲子-提分练习-进度条
 */

class PracticeProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Divides progress in calculateLeftCap and onDraw, and stays 0 until setMax is called.
     */
    private var max: Float = 0f
    private var progress: Float = 0f
    private val starHeight: Int = DisplayUtils.dpToPx(AppContext.context, 30f)
    /**
     * Gap left of the track; it stays 0 unless calculateLeftCap finds that a star at the start
     * would not fit.
     */
    private var leftCap = 0f
    /**
     * Half a star on the right, so a star centred at full progress stays inside the view.
     */
    private var rightCap: Float = starHeight / 2f
    private val progressHeight: Int = DisplayUtils.dpToPx(AppContext.context, 16f)
    private var arcRadius: Float = progressHeight / 2f
    /**
     * progressTop and progressBottom centre the track in the star's height: with a 30dp star and a
     * 16dp track they are 7dp and 23dp.
     */
    private var progressTop: Float = (starHeight - progressHeight) / 2f
    private var progressBottom: Float = progressHeight / 2f + starHeight / 2f
    private var progressBgColor: Int = Color.parseColor("#E8F3FE")
    private val progressBgPaint = Paint()
    /**
     * Bitmap as wide as the track at the last measure; it is null until a positive width is
     * measured.
     */
    private var progressBitmap: Bitmap? = null
    private var progressDstRect: RectF? = null
    private var bgRectF: RectF = RectF()
    private var progressSrcRect: Rect? = null
    private var starSrcRect: Rect? = null
    private var starDstRect: RectF? = null
    private var lastMeasureWidth: Int = 0
    private val log = Logger2.forTag("PracticeProgressView")
    private var progressDrawable: Drawable? = null
    private var starDrawable: Drawable? = null
    private var starBitmap: Bitmap? = null
    /**
     * Lets only the first setMax call set max.
     */
    @Volatile
    private var hasInit = false

    init {
        progressBgPaint.isAntiAlias = true
        progressBgPaint.style = Paint.Style.FILL
        progressBgPaint.color = progressBgColor
        // 初始化一次就够
        progressDrawable =
            ContextCompat.getDrawable(context, R.drawable.zyb_zyparent_practice_process_common)
        starDrawable =
            ContextCompat.getDrawable(context, R.drawable.zyb_zyparent_practice_process_star)
        // The star is drawn into a bitmap once, as a starHeight square, and the view never
        // recreates it.
        starBitmap = drawableToBitmap(starDrawable, starHeight, starHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Without an exact height, the view takes the star's height so the star is not cut off.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(widthMeasureSpec, starHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Rebuilt only when the width spec size changes, using leftCap at that moment; later
        // leftCap changes do not resize it.
        if (lastMeasureWidth != measureWidth) {
            progressBitmap = drawableToBitmap(
                progressDrawable,
                (measureWidth - leftCap - rightCap).toInt(),
                progressHeight
            )
            lastMeasureWidth = measureWidth
            log.info("onMeasure drawableToBitmap")
        }
    }

    /**
     * 设置进度条右侧进度
     */
    fun setProgress(progress: Float) {
        // Negative values are held at 0; values above max are not limited.
        if (progress < 0f) {
            this.progress = 0f
        } else {
            this.progress = progress
        }
        calculateLeftCap()
        log.info("setProgress leftCap: $leftCap")
        invalidate()
    }

    /**
     * 设置最大进度
     */
    fun setMax(max: Float) {
        if (hasInit) {
            return
        }
        hasInit = true
        this.max = max
        calculateLeftCap()
        log.info("setMax leftCap: $leftCap")
    }

    /**
     * 设置进度条背景色
     */
    fun setProgressBgColor(color: Int) {
        progressBgColor = color
        progressBgPaint.color = color
    }

    /**
     * Finds leftCap in two passes. With a 330px width, a 30px star, max 10, progress 0 and leftCap
     * 0, the track is 315px and offset is 0, so leftCap becomes 15. The cell width, (315 - 15) /
     * 10 = 30, is at least half a star, so leftCap goes back to 0. With max 30 the cell is 10px,
     * which gives leftCap 5.
     */
    private fun calculateLeftCap() {
        // Runs on a later message-loop pass, after layout has set width, and redraws with the new
        // leftCap.
        post {
            val progressWidth = getProgressWidth()
            val offset = progressWidth / this.max * this.progress // 进度右边位置相对于控件左边的偏移
            val diff = this.starHeight / 2f - offset // 第一格不够大的时候，两边一起变化
            // Nonzero only when the progress end lies less than half a star from the track start.
            leftCap = if (diff <= 0) 0f else starHeight / 2f - offset
            if (leftCap > 0f) {
                // From here leftCap depends on the width of one cell, not on the current progress.
                val newOffset = (progressWidth - leftCap.toInt()) / this.max // 非第一格的格子宽度
                val newDiff = this.starHeight / 2f - newOffset  // 格子宽度不够的时候，两边一起变化
                leftCap = if (newDiff <= 0) 0f else starHeight / 2f - newOffset
            }
            log.info("calculateLeftCap: $leftCap")
            invalidate()
        }
    }

    /**
     * 获取进度条的宽度
     */
    private fun getProgressWidth(): Float {
        log.info("getProgressWidth width: $width leftCap: $leftCap rightCap: $rightCap")
        // Uses the current leftCap, so the result changes after calculateLeftCap runs.
        return width - leftCap - rightCap
    }

    /**
     * 获取进度条高度
     */
    fun getProgressHeight(): Int {
        return progressHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until layout has given the view a width.
        if (width <= 0) {
            return
        }

        log.info("width: $width leftCap: $leftCap rightCap: $rightCap")
        // 背景
        bgRectF.set(leftCap, progressTop, width - rightCap, progressBottom)
        canvas.drawRoundRect(bgRectF, arcRadius, arcRadius, progressBgPaint)

        // 进度
        val offset: Float = leftCap + getProgressWidth() * progress / max // 进度右边位置相对于控件左边的偏移

        if (progressSrcRect == null) {
            progressSrcRect = Rect(0, 0, (offset - leftCap).toInt(), progressHeight)
        }
        // The source's right edge equals the filled length, so the bitmap is cropped to the
        // progress instead of stretched.
        progressSrcRect?.apply {
            right = (offset - leftCap).toInt()
        }

        if (progressDstRect == null) {
            progressDstRect = RectF(leftCap, progressTop, offset, progressBottom)
        } else {
            progressDstRect?.apply {
                left = leftCap
                right = offset
            }
        }

        // Progress is not drawn until onMeasure has produced a bitmap.
        if (progressBitmap != null && progressDstRect != null) {
            canvas.drawBitmap(progressBitmap!!, progressSrcRect, progressDstRect!!, null)
        }

        // 星星
        if (starSrcRect == null) {
            starSrcRect = Rect(0, 0, starHeight, starHeight)
        }

        // The star covers the full view height and is centred on the progress end; starHeight / 2
        // is integer division.
        if (starDstRect == null) {
            starDstRect =
                RectF(offset - starHeight / 2, 0f, offset + starHeight / 2, starHeight.toFloat())
        }
        starDstRect?.apply {
            left = offset - starHeight / 2
            right = offset + starHeight / 2
        }

        if (starBitmap != null && starDstRect != null) {
            canvas.drawBitmap(starBitmap!!, starSrcRect, starDstRect!!, null)
        }
    }

    private fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap? {
        // A non-positive size returns null, since Bitmap.createBitmap rejects zero or negative
        // dimensions.
        if (width > 0 && height > 0) {
            // An opaque drawable needs no alpha, so it gets 16-bit RGB_565; any other drawable
            // gets ARGB_8888.
            val config = if (drawable?.opacity == PixelFormat.OPAQUE) {
                Bitmap.Config.RGB_565
            } else {
                Bitmap.Config.ARGB_8888
            }

            val bitmap = Bitmap.createBitmap(width, height, config)
            val canvas = Canvas(bitmap)
            // The bounds match the bitmap size, so the drawable is scaled to fill it.
            drawable?.setBounds(0, 0, width, height)
            drawable?.draw(canvas)
            return bitmap
        }

        return null
    }
}
