/*
 * Draws the overlay for search-result bubbles on a canvas. Every unselected bubble gets a rounded
 * rect in the current canvas space. The canvas is then scaled by the inverse of the image matrix's
 * scale, and each selected bubble gets a number badge above or below it; with isShowLabel set,
 * bubbles whose hasVideo is 1 also get an explain label. The badge bitmaps are decoded once in
 * init, and if decoding runs out of memory they stay null and no badges are drawn.
 */
package com.baidu.homework.activity.search.whole

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF

import com.baidu.homework.R
import com.baidu.homework.activity.search.base.BaseDrawHelper
import com.baidu.homework.activity.search.base.DrawContainer
import com.baidu.homework.activity.search.correct.ExplainLabelHelper
import com.baidu.homework.activity.search.correct.ISearchGuide
import com.baidu.homework.common.utils.BitmapDecodeUtil

class ManyDrawHelper constructor(context: Context, container: DrawContainer)
    : BaseDrawHelper<ISearchGuide, ManyBubble>(context, container) {

    @JvmField
    var isShowLabel = false

    private val numberRectF = RectF()
    /**
     * Scratch rect, refilled by getTextBounds for each selected bubble so no bounds are allocated
     * while drawing.
     */
    private val numberTextBound = Rect()
    /**
     * Gap in pixels between the bubble edge and its badge.
     */
    private val contentTopPadding = DisplayUtils.dpToPx(2f)

    /**
     * The badge drawn above a bubble; mDownNumberBitmap is the one drawn below. Both are null when
     * decoding failed.
     */
    private var mUpNumberBitmap: Bitmap? = null
    private var mDownNumberBitmap: Bitmap? = null

    @JvmField
    var explainLabelHelper: ExplainLabelHelper? = null

    init {
        try {
            // If the first decode throws OutOfMemoryError, the second decode and
            // explainLabelHelper are skipped as well, so all three stay null.
            mUpNumberBitmap = BitmapDecodeUtil.decodeResource(mContext, R.drawable.homework_search_result_many_number_increase, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))
            mDownNumberBitmap = BitmapDecodeUtil.decodeResource(mContext, R.drawable.homework_search_result_many_number_descrease, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))
            explainLabelHelper =  ExplainLabelHelper(mContext)
        } catch (ignored: java.lang.OutOfMemoryError) {
            ignored.printStackTrace()
        }

    }

    private fun drawAllBubbles(canvas: Canvas, scaleX: Float, scaleY: Float) {
        if (mBubbles.isEmpty()) return
        // Smooths the badges and text, which are drawn on a scaled canvas.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        for (bubble in mBubbles) {
            if (bubble.isSelected) {
                val number = bubble.content

                // The text height is used only to place the number vertically against the badge.
                mTextPaint.getTextBounds(number, 0, number.length, numberTextBound)
                val numberHeight = numberTextBound.height().toFloat()
                val pathRectF = bubble.pathRectF
                var numberBitmap: Bitmap? = null

                // No badge is drawn at all when the up bitmap is missing, even for the below case.
                if (null != mUpNumberBitmap) {
                    // The badge goes above only if there is more room above the bubble's top than
                    // the badge is tall. For example, with top 40 and a badge 60 high, it goes
                    // below.
                    if (pathRectF.top > mUpNumberBitmap!!.height) {
                        numberBitmap = mUpNumberBitmap
                        if (null != numberBitmap) {
                            // Positions are multiplied by the scale because drawAll shrank the
                            // canvas by 1/scale. The badge keeps its pixel size but lands at the
                            // bubble's spot, and its bottom edge sits contentTopPadding above the
                            // bubble.
                            canvas.drawBitmap(numberBitmap,
                                    pathRectF.centerX() * scaleX - numberBitmap.width / 2,
                                    bubble.pathTop * scaleY - numberBitmap.height - contentTopPadding, mBubblePaint)
                            canvas.drawText(bubble.content, pathRectF.centerX() * scaleX, bubble.pathTop * scaleY - numberHeight - contentTopPadding, mTextPaint)
                        }
                    } else {
                        numberBitmap = mDownNumberBitmap
                        if (null != numberBitmap) {
                            canvas.drawBitmap(numberBitmap, pathRectF.centerX() * scaleX - numberBitmap.width / 2, bubble.pathBottom * scaleY + contentTopPadding, mBubblePaint)
                            // The baseline is moved down by half the badge height plus half the
                            // text height, which puts the number near the badge's middle.
                            canvas.drawText(bubble.content, pathRectF.centerX() * scaleX, bubble.pathBottom * scaleY + numberBitmap.height / 2 + numberHeight / 2 + contentTopPadding * 1.5f, mTextPaint)
                        }
                    }
                }
            }
            // This check runs for every bubble, selected or not.
            if (isShowLabel && bubble.hasVideo == 1 && null != explainLabelHelper) {
                explainLabelHelper!!.drawExplainBitmap(bubble.pathRectF, canvas, mBubblePaint, scaleX, scaleY)
            }
        }
    }

    /**
     * Only unselected bubbles get a frame: a 0.5dp stroke first, then a fill over the same
     * 4dp-corner rect. mPathPaint is left in FILL style afterwards.
     */
    private fun drawRoundRect(canvas: Canvas, bubble: ManyBubble) {
        if (!bubble.isSelected) {
            mPathPaint.strokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
            mPathPaint.style = Paint.Style.STROKE
            mPathPaint.color = -2130706433
            canvas.drawRoundRect(bubble.pathRectF, DisplayUtils.dpToPx(4f).toFloat(), DisplayUtils.dpToPx(4f).toFloat(), mPathPaint)

            mPathPaint.style = Paint.Style.FILL
            mPathPaint.color = 436207616
            canvas.drawRoundRect(bubble.pathRectF, DisplayUtils.dpToPx(4f).toFloat(), DisplayUtils.dpToPx(4f).toFloat(), mPathPaint)
        }
    }

    /**
     * The rects are drawn before the canvas is concatenated, in unscaled space; the badges are
     * drawn after it.
     */
    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {

        for (bubble in mBubbles) {
            // 1.先画rect
            drawRoundRect(canvas, bubble)
        }

        // 画气泡相关
        val scaleX: Float
        val scaleY: Float
        // With no matrix, an identity concat and a scale of 1 leave the coordinates unchanged.
        val matrix = mImageDectorContainer.drawableMatrix
        if (null != matrix) {
            scaleX = mImageDectorContainer.getScaleX(matrix)
            scaleY = mImageDectorContainer.getScaleX(matrix)
            val matrix2 = Matrix()
            // For example, at scale 2 the canvas is halved. A bubble at image x 100 is drawn at
            // 200, which lands back at 100 on screen.
            matrix2.postScale(1f / scaleX, 1f / scaleY)

            canvas.concat(matrix2)
        } else {
            canvas.concat(Matrix())
            scaleX = 1f
            scaleY = 1f
        }
        drawAllBubbles(canvas, scaleX, scaleY)
    }

}
