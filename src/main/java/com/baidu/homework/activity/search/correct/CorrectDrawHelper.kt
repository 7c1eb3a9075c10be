/*
 * Renders the correction overlay over an image in several passes. It fills the background, cuts
 * out the selected items and outlines each item by its grapType. It then adds tick marks for
 * handwriting areas and, last, fixed-size number badges, labels and guide bubbles. drawAll is the
 * entry point and keeps a fixed order: the highlight pass sets selectedIndex before the outline
 * pass reads it, and the canvas is counter-scaled before the badge pass so bitmaps keep their
 * pixel size. Every outline is built into the single shared path field, which each shape helper
 * resets and getCubicPath fills.
 */
package com.baidu.homework.activity.search.correct

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.baidu.homework.R
import com.baidu.homework.activity.search.base.BaseDrawHelper
import com.baidu.homework.activity.search.base.ImageDectorContainer
import com.baidu.homework.common.utils.BitmapDecodeUtil

class CorrectDrawHelper(context: Context, container: ImageDectorContainer) :
    BaseDrawHelper<CorrectGuideImpl, CorrectBubble>(context, container) {

    /**
     * Keeps the last non-null bound passed to drawAll, so a frame drawn with a null bound reuses
     * it for the background fill.
     */
    @JvmField
    var mDrawableBound = Rect()

    /**
     * Shared border paint; its zero width is replaced on each frame in drawShowRectFuse by a width
     * divided by the zoom scale, and drawReal changes its color per shape type.
     */
    private val mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.cpt_color_2e2c3c)
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * When true, every grapType 1 bubble gets an explain label or the fuse tips bitmap in
     * drawAllCannotScaleFuse, whether selected or not.
     */
    @JvmField
    var isShowLabel = false

    /**
     * Cleared to -1 at the start of each frame, then set to the selected bubble's index during the
     * highlight pass.
     */
    var selectedIndex: Int = 0

    private val mGuidePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()

    /**
     * Decoded on first use at a 120x37dp target; LazyThreadSafetyMode.NONE adds no locking, so the
     * first read must come from one thread only.
     */
    private val mGuideUpBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_guide_bubble_up, DisplayUtils.dpToPx(120f), DisplayUtils.dpToPx(37f))
    }

    private val mGuideDownBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_guide_bubble_down, DisplayUtils.dpToPx(120f), DisplayUtils.dpToPx(37f))
    }

    /**
     * DST_OUT erases the destination wherever the source is drawn, which is how the highlight pass
     * cuts selected areas out of the background fill.
     */
    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Each color is resolved from resources once, on the first frame that needs it.
     */
    private val correctDrawerBgColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_ffffff)
    }

    private val correctRightTickColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_3ae380)
    }

    private val correctRectSelectBorderColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_448efe)
    }

    private val correctRectUnselectBgColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_ffd351)
    }

    private val correctRectUnselectBorderColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_ffc833)
    }

    private val correctWrongRingColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_f78d73)
    }

    private val correctWrongBgColor by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(mContext, R.color.cpt_color_ffede9)
    }

    /**
     * Reused on every frame to hold the inverse of the zoom scale, so no matrix is allocated per
     * draw.
     */
    var mHelperMatrix = Matrix()

    /**
     * Null when decoding fails in init; each draw path checks for null before use.
     */
    private var mFuseTipsBitmap: Bitmap? = null
    private var mUpNumberBitmap: Bitmap? = null
    private var mDownNumberBitmap: Bitmap? = null
    private var mUpErrorNumberBitmap: Bitmap? = null
    private var mDownErrorNumberBitmap: Bitmap? = null

    @JvmField
    var explainLabelHelper: ExplainLabelHelper? = null

    /**
     * An OutOfMemoryError stops decoding at the failing bitmap: those decoded before it are kept,
     * and the rest, plus explainLabelHelper, stay null.
     */
    init {
        searchGuide = CorrectGuideImpl()
        mTextPaint.textSize = DisplayUtils.spToPx(14f)
        try {
            mFuseTipsBitmap =
                BitmapDecodeUtil.decodeResource(mContext, R.drawable.bg_button_darkgray, DisplayUtils.dpToPx(36f), DisplayUtils.dpToPx(16f))
            mUpNumberBitmap =
                BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_number_up, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))
            mDownNumberBitmap =
                BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_number_down, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))
            mUpErrorNumberBitmap =
                BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_wrong_number_up, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))
            mDownErrorNumberBitmap =
                BitmapDecodeUtil.decodeResource(mContext, R.drawable.correct_wrong_number_down, DisplayUtils.dpToPx(28f), DisplayUtils.dpToPx(23f))

            explainLabelHelper = ExplainLabelHelper(mContext)
        } catch (e: OutOfMemoryError) { e.printStackTrace() }
    }

    /**
     * Builds the grapType 2 outline into path, dividing width and height by 126 and 40 for the big
     * point set or by 75 and 60 for the small one, so the points are stretched to fill rectF.
     */
    private fun calPathBound(rectF: RectF) {

        path.reset()
        //矫错的题目有两种尺寸，bigPathPoints和smallPathPoints
        val width = rectF.right - rectF.left
        val height = rectF.bottom - rectF.top
        // Example: a 252x80 rect has ratio 3.15, takes the big set and scales by 2 and 2; a
        // 150x120 rect has ratio 1.25, takes the small set and also scales by 2 and 2. A zero
        // height gives an Infinity ratio, so the big set is chosen.
        val isHighWide = width.div(height) > 1.5
        getCubicPath(
            if (isHighWide) CorrectPathObject.bigPathPoints else CorrectPathObject.smallPathPoints,
            rectF.left, rectF.top,
            width.div(if (isHighWide) 126f else 75f),
            height.div(if (isHighWide) 40f else 60f)
        )
    }

    /**
     * Builds the tick outline the same way, from rightPathPoint divided over 46x28; a 92x56 rect
     * doubles every coordinate.
     */
    private fun calRightPathBound(rectF: RectF) {
        path.reset()
        val width = rectF.width()
        val height = rectF.height()
        getCubicPath(
            CorrectPathObject.rightPathPoint,
            rectF.left, rectF.top, width.div(46f), height.div(28f)
        )
    }

    /**
     * 不会随着缩放而改变大小
     */
    private fun drawAllCannotScaleFuse(canvas: Canvas, scaleX: Float, scaleY: Float) {
        // Runs after drawAll has counter-scaled the canvas, so image coordinates are multiplied by
        // scaleX and scaleY here while bitmaps and text keep their pixel size.
        if (mBubbles.isEmpty()) return
        // The filter stays on the canvas, so anti-aliasing and bitmap filtering apply to every
        // later draw on it too.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Without the fuse tips bitmap, no badges or labels are drawn at all.
        val bitmap = mFuseTipsBitmap ?: return
        val textBounds = Rect()
        // The fuse bitmap's size after scaling to the canvas density; used both to place it and to
        // test whether it fits inside a bubble.
        val halfOperationWidth = bitmap.getScaledWidth(canvas)
        val halfOperationHeight = bitmap.getScaledHeight(canvas)
        val xOffset: Int = DisplayUtils.dpToPx(2f)
        val tmpRectF = RectF()
        mBubbles.forEach {
            if (it.isSelected) { //如果选中 则显示操作的气泡
                var textHeight: Float
                val textContent = it.content
                // The measured glyph height is used below to place the number text relative to the
                // badge.
                mTextPaint.getTextBounds(textContent, 0, textContent.length, textBounds)
                textHeight = textBounds.height().toFloat()
                val origin = it.originalRectF

                // Status 1 switches to the error-number badge pair; any other status uses the
                // normal pair.
                if (1 == it.status) {
                    var bmp = mUpErrorNumberBitmap
                    if (null != bmp) {
                        // The badge sits above the item only when origin.top leaves more room than
                        // the badge height; otherwise the down badge goes below pathBottom.
                        // Example at density 3: a 69px badge with origin.top 40 goes below.
                        if (origin.top > bmp!!.getHeight()) {
                            //上面序号角标
                            canvas.drawBitmap(
                                bmp,
                                origin.centerX() * scaleX - bmp!!.getWidth() / 2,
                                it.pathTop * scaleY - bmp!!.getHeight(),
                                mBubblePaint
                            )
                            //上面序号文字
                            canvas.drawText(
                                it.content,
                                origin.centerX() * scaleX,
                                it.y * scaleY - textHeight / 2f - textBounds.bottom - xOffset,
                                mTextPaint
                            )
                        } else {
                            // If the down variant is null, nothing is drawn for this bubble even
                            // though the up variant exists.
                            bmp = mDownErrorNumberBitmap
                            if (null != bmp) {
                                //下面序号角标
                                canvas.drawBitmap(
                                    bmp,
                                    origin.centerX() * scaleX - bmp!!.getWidth() / 2,
                                    it.pathBottom * scaleY,
                                    mBubblePaint
                                )
                                //下面序号文字
                                canvas.drawText(
                                    it.content,
                                    origin.centerX() * scaleX,
                                    it.pathBottom * scaleY + bmp!!.getHeight() / 2 + textHeight / 2f,
                                    mTextPaint
                                )
                            }
                        }
                    }
                } else {
                    var bmp = mUpNumberBitmap
                    if (null != bmp) {
                        // Same above-or-below rule as the error badges, using the normal pair.
                        if (origin.top > bmp!!.getHeight()) {
                            //上面序号角标
                            canvas.drawBitmap(
                                bmp,
                                origin.centerX() * scaleX - bmp!!.getWidth() / 2,
                                it.pathTop * scaleY - bmp!!.getHeight(),
                                mBubblePaint
                            )
                            //上面序号文字
                            canvas.drawText(
                                it.content,
                                origin.centerX() * scaleX,
                                it.y * scaleY - textHeight / 2f - textBounds.bottom - xOffset,
                                mTextPaint
                            )
                        } else {
                            bmp = mDownNumberBitmap
                            if (null != bmp) {
                                //下面序号角标
                                canvas.drawBitmap(
                                    bmp,
                                    origin.centerX() * scaleX - bmp!!.getWidth() / 2,
                                    it.pathBottom * scaleY,
                                    mBubblePaint
                                )
                                //下面序号文字
                                canvas.drawText(
                                    it.content,
                                    origin.centerX() * scaleX,
                                    it.pathBottom * scaleY + bmp!!.getHeight() / 2 + textHeight / 2.toFloat(),
                                    mTextPaint
                                )
                            }
                        }
                    }
                }
            }
            if (it.grapType == 1 && isShowLabel) {
                if (it.explainLabel == 1) {
                    // explainLabel 1 delegates to explainLabelHelper, which is skipped if it could
                    // not be created in init.
                    explainLabelHelper?.drawExplainBitmap(it.pathRectF, canvas, mBubblePaint, scaleX, scaleY)
                } else {
                    val bottom = it.pathBottom
                    // The tips bitmap is drawn only when the bubble's path size exceeds the bitmap
                    // size plus the 2dp offset in both directions, and is anchored 2dp in from x
                    // and the path bottom.
                    if (bottom - it.pathTop > halfOperationHeight + xOffset
                        && it.pathRight - it.pathLeft > halfOperationWidth + xOffset
                    ) {
                        //不超过边界
                        canvas.drawBitmap(
                            bitmap,
                            it.x * scaleX - halfOperationWidth - xOffset,
                            bottom * scaleY - xOffset - halfOperationHeight,
                            mBubblePaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Draws a guide bubble for each clickable bubble with isGuide 1, choosing above or below per
     * bubble; drawAll calls this only when a non-null bound was passed.
     */
    private fun drawAllGuide(canvas: Canvas, container: Rect, scaleX: Float, scaleY: Float) {
        mBubbles.forEach { corBubble ->
            if (corBubble.supportClick && corBubble.isGuide == 1) {
                // 默认在下方绘制自动框选气泡
                // 如果自动框选点和容器底部距离小于气泡的高度，则绘制在上
                val needDrawTop = !(container.bottom - corBubble.pathRectF.bottom > (mGuideDownBitmap.height + DisplayUtils.dpToPx(8f)))
                // The down bitmap is used unless the gap below pathRectF is no larger than its
                // height plus 8dp. Example: container bottom 1000 and path bottom 950 give a gap
                // of 50, less than 111 + 24 = 135, so the up bitmap and TOP_GUIDE are used.
                val bitmap = if (needDrawTop) mGuideUpBitmap else mGuideDownBitmap
                searchGuide?.let {
                    it.drawCorrectGuideBubble(canvas, corBubble, bitmap, mGuidePaint, scaleX, scaleY, if (needDrawTop) TOP_GUIDE else BOTTOM_GUIDE)
                }
            }
        }
    }

    /**
     * First pass: erases each highlight area of a selected bubble from the background and records
     * its index for drawShowRectFuse to compare against.
     */
    private fun drawHighLightRectFuse(canvas: Canvas, bubble: CorrectBubble) {
        if (!bubble.isSelected) return
        selectedIndex = bubble.index
        mPathPaint.color = Color.parseColor("#FF000000")
        mPathPaint.xfermode = porterDuffXfermode
        for (rect in bubble.highlightArea) {
            // Passing true makes drawReal also stroke the selected border over each cut-out.
            drawReal(rect.highLightRectF, rect.grapType, canvas, mPathPaint, true)
        }
        // Cleared because mPathPaint is also the plain fill paint for backgrounds in drawReal and
        // drawAll.
        mPathPaint.xfermode = null
    }

    /**
     * 会随着缩放而改变大小
     */
    private fun drawShowRectFuse(canvas: Canvas, bubble: CorrectBubble, scale: Float) {
        // Dividing by the zoom scale keeps the on-screen width constant: at scale 2 the stroke is
        // half of selectStrokeWidth in image units, and the canvas doubles it back.
        mStrokePaint.strokeWidth = CorrectPathObject.selectStrokeWidth / scale
        // Any bubble sharing the selected bubble's index is drawn in the selected style too.
        drawReal(bubble.pathRectF, bubble.grapType, canvas, mStrokePaint,
            bubble.index == selectedIndex || bubble.isSelected)
    }

    /**
     * Draws one shape: grapType 3 is the tick path, 2 the curved path and 1 a rounded rect, while
     * other values draw nothing. The passed paint serves as the main fill or cut-out, and
     * mStrokePaint draws the borders.
     */
    private fun drawReal(rectF: RectF, grapType: Int, canvas: Canvas, paint: Paint, isSelected: Boolean) {
        when (grapType) {
            3 -> {
                calRightPathBound(rectF)
                // This color reaches the canvas only when the caller passed mStrokePaint as paint.
                mStrokePaint.color = correctRightTickColor
                canvas.drawPath(path, paint)
            }

            2 -> {
                //1.先绘制背景
                //2.再绘制边线
                calPathBound(rectF)
                mStrokePaint.color = correctWrongRingColor
                // Selected shapes draw paint and then the border with no background; unselected
                // ones fill with the background color first and then draw paint over it.
                if (isSelected) {
                    canvas.drawPath(path, paint)
                    canvas.drawPath(path, mStrokePaint)
                } else {
                    mPathPaint.color = correctWrongBgColor
                    canvas.drawPath(path, mPathPaint)
                    canvas.drawPath(path, paint)
                }
            }
            1 -> {
                if (isSelected) {
                    mStrokePaint.color = correctRectSelectBorderColor
                    canvas.drawRoundRect(rectF, USE_RECT_RADIUS, USE_RECT_RADIUS, paint)
                    canvas.drawRoundRect(rectF, USE_RECT_RADIUS, USE_RECT_RADIUS, mStrokePaint)
                } else {
                    mPathPaint.color = correctRectUnselectBgColor
                    canvas.drawRoundRect(rectF, USE_RECT_RADIUS, USE_RECT_RADIUS, mPathPaint)
                    mStrokePaint.color = correctRectUnselectBorderColor
                    canvas.drawRoundRect(rectF, USE_RECT_RADIUS, USE_RECT_RADIUS, mStrokePaint)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 根据控制点绘制曲线
     * startX ： 起点的x
     * startY： 起点的y
     */
    private fun getCubicPath(pointList: Array<FloatArray>, startX: Float, startY: Float, scaleX: Float, scaleY: Float) {
        // Callers must reset path first, since this only appends. Entry 0 is the start point (x,
        // y); each later entry holds six values, two control points and an end point, each scaled
        // and then offset by the start.
        val len = pointList.size
        for (i in 0 until len) {
            val point = pointList[i]
            if (i == 0) {
                path.moveTo(point[0] * scaleX + startX, point[1] * scaleY + startY)
            } else {
                path.cubicTo(
                    startX + point[0] * scaleX, startY + point[1] * scaleY,
                    startX + point[2] * scaleX, startY + point[3] * scaleY,
                    startX + point[4] * scaleX, startY + point[5] * scaleY
                )
            }
        }
    }

    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        // A null bound keeps the previous mDrawableBound and also skips the guide pass at the end.
        drawableBound?.let { mDrawableBound.set(it) }
        mPathPaint.color = correctDrawerBgColor
        // Fills from the origin to the bound's right and bottom edges with correctDrawerBgColor;
        // the highlight pass then cuts holes in this fill.
        canvas.drawRect(0f, 0f, mDrawableBound.right.toFloat(), mDrawableBound.bottom.toFloat(), mPathPaint)
        var scaleX = 1.0f
        var scaleY = 1.0f
        val matrix = mImageDectorContainer.drawableMatrix
        if (matrix != null) {
            // Only the X scale is read and reused for Y; without a matrix both stay 1.
            scaleX = mImageDectorContainer.getScaleX(matrix)
            scaleY = scaleX
        }
        //1.先绘制到底部
        selectedIndex = -1
        mBubbles.forEach { bubble ->
            drawHighLightRectFuse(canvas, bubble)
        }
        //2.再绘制到顶部
        mBubbles.forEach { bubble ->
            drawShowRectFuse(canvas, bubble, scaleX)
            // Each handwriting rect gets a tick outline, using the stroke width that
            // drawShowRectFuse just set.
            bubble.handWriteList.forEach { rectF ->
                mStrokePaint.color = correctRightTickColor
                calRightPathBound(rectF)
                canvas.drawPath(path, mStrokePaint)
            }
        }
        mHelperMatrix.reset()
        // Counter-scales the canvas so the following passes draw in screen pixels. At zoom 2 it
        // scales by 0.5, and with no matrix it stays identity.
        matrix?.let { mHelperMatrix.postScale(1f.div(scaleX), 1f.div(scaleY)) }
        canvas.concat(mHelperMatrix)
        drawAllCannotScaleFuse(canvas, scaleX, scaleY)
        drawableBound?.let { drawAllGuide(canvas, it, scaleX, scaleY) }
    }

    companion object {

        /**
         * Passed to drawCorrectGuideBubble to tell it which side of the item the guide bubble sits
         * on.
         */
        @JvmStatic
        val TOP_GUIDE = 1//放上面

        @JvmStatic
        val BOTTOM_GUIDE = 2//放底下

        /**
         * Rounded-rect corner radius in pixels, computed once when the companion object is
         * initialized.
         */
        val USE_RECT_RADIUS = DisplayUtils.dpToPx(4f).toFloat()
    }
}
