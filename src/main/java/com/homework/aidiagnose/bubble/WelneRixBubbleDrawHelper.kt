/*
 * Draws the annotation layer for a list of bubbles. drawAll lays a translucent mask over the
 * drawing area, cuts selected bubbles out of it with DST_OUT, and outlines every bubble through
 * drawBubble, which picks a Bézier shape or a rounded rectangle by markType. appendPath and
 * appendShapePath scale a shape's point table from its reference size into the shared path field.
 * drawAll then concatenates the inverse of the image scale and draws labels and icons for selected
 * bubbles, an animated frame from BubbleBitmapCache for mark-three bubbles, and lazily loaded
 * badges. The paints are shared and mutated between these steps.
 */
package com.homework.aidiagnose.bubble

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat

import welnerix.support.BitmapLoader
import com.homework.aidiagnose.R
import com.homework.welnerix.bubble.BubbleBitmapCache
import com.homework.welnerix.bubble.BubbleConfig
import com.homework.welnerix.bubble.EmptySearchGuide
import com.homework.welnerix.bubble.ImageDecorWelneRixContainer
import com.homework.welnerix.bubble.WelneRixBubble
import com.brivolix.framework.view.bubble.BaseDrawHelper
import app.display2.DisplayUtils

import kotlin.jvm.JvmField

class WelneRixBubbleDrawHelper(context: Context, private val container: ImageDecorWelneRixContainer) :
    BaseDrawHelper<EmptySearchGuide, WelneRixBubble>(context, container) {

    /**
     * Shared border paint for every outline. Its width starts at 0 (hairline) and is reset on each
     * draw: drawAll sets the scaled width, and drawBubble sets it again for mark types 3 and 4.
     * Its color is set per mark type.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.bubble_stroke_color)
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Plain paint used only for the top and bottom badges.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * DST_OUT removes destination pixels wherever the source is opaque, so shapes drawn with it
     * punch holes in the mask instead of painting.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    @JvmField
    var guideEnabled = true

    // 当前bubble的位置信息
    private val path = Path()
    private val matrix = Matrix()
    /**
     * Keeps the last non-null area passed to drawAll, so a call with a null rect masks the same
     * area as before. Until one arrives it is empty and the mask covers nothing.
     */
    @JvmField
    val clipRect = Rect()
    /**
     * Index of the selected bubble, -1 until one is found. It is only written when a selected
     * bubble exists, so otherwise it keeps its previous value across draws.
     */
    private var selectedIndex: Int = -1
    /**
     * lazy takes the factory itself as its initializer, so the result, null included, is loaded on
     * first access and cached.
     */
    private val topBadge by lazy(TopBadgeFactory(this))
    private val bottomBadge by lazy(BottomBadgeFactory(this))

    /**
     * This 14sp text size is overridden to 16sp whenever drawAll draws a label.
     */
    init {
        searchGuide = EmptySearchGuide()
        mTextPaint.setTextSize(DisplayUtils.spToPx(14f).toFloat())
    }
    val frameAnimator: BubbleBitmapCache? = BubbleBitmapCache(mContext)
    /**
     * Corner icons are loaded eagerly at construction, all at 28 by 23 dp. Each may be null and is
     * checked with let where it is drawn.
     */
    private val cornerIconA: Bitmap? =
        BitmapLoader.loadScaledBitmap(
            mContext,
            R.drawable.ai_diagnose_bubble_corner_a,
            DisplayUtils.dpToPx(28f),
            DisplayUtils.dpToPx(23f)
        )
    private val cornerIconB: Bitmap? =
        BitmapLoader.loadScaledBitmap(
            mContext,
            R.drawable.ai_diagnose_bubble_corner_b,
            DisplayUtils.dpToPx(28f),
            DisplayUtils.dpToPx(23f)
        )
    private val iconTop: Bitmap? =
        BitmapLoader.loadScaledBitmap(
            mContext,
            R.drawable.bubble_top_icon,
            DisplayUtils.dpToPx(28f),
            DisplayUtils.dpToPx(23f)
        )
    private val iconBottom: Bitmap? =
        BitmapLoader.loadScaledBitmap(
            mContext,
            R.drawable.bubble_bottom_icon,
            DisplayUtils.dpToPx(28f),
            DisplayUtils.dpToPx(23f)
        )

    /**
     * Draws in two unit systems, in order. The mask and outlines use the canvas's current units.
     * Then, after concatenating the inverse of the drawable scale, labels, icons, frames and
     * badges are drawn with positions multiplied by that scale by hand.
     */
    override fun drawAll(canvas: Canvas, rect: Rect?) {
        // 把可绘制的区域给缓存起来
        rect?.let {
            clipRect.set(rect)
        }
        // 绘制半透明遮罩来处理蒙层的显示
        mPathPaint.color = ContextCompat.getColor(mContext, R.color.mask_color)
        // The mask spans from the origin to clipRect's right and bottom edges.
        canvas.drawRect(0f, 0f, clipRect.right.toFloat(), clipRect.bottom.toFloat(), mPathPaint)

        // ****下面的事情是为了处理缩放****
        val matrix = mImageDectorContainer.drawableMatrix
        // Scale factors come from the container's drawable matrix. With no matrix both are 1, so
        // the later scaling steps change nothing.
        val scaleXValue = matrix?.let { mImageDectorContainer.getScaleX(it) } ?: 1f
        val scaleYValue = matrix?.let { container.getScaleY(it) } ?: 1f

        // 先把选中的框从遮罩中挖空
        for (bubble in mBubbles) {
            if (bubble.isSelected) {
                selectedIndex = bubble.index
                mPathPaint.color = Color.parseColor("#FF000000")
                mPathPaint.xfermode = clearXfermode
                drawBubble(bubble.pathRectF, bubble.markType, bubble, canvas, true, mPathPaint, 1f)
                mPathPaint.xfermode = null
            }
        }

        // 绘制各个矩形
        for (bubble in mBubbles) {
            val isSelected = bubble.index == selectedIndex
            // Dividing by the horizontal scale keeps outlines at a constant width under the scale
            // that the text pass later undoes; e.g. a configured width of 3 at scale 1.5 becomes
            // 2.
            strokePaint.strokeWidth = BubbleConfig.strokeWidth / scaleXValue
            drawBubble(
                bubble.pathRectF,
                bubble.markType,
                bubble,
                canvas,
                isSelected || bubble.isSelected,
                strokePaint,
                scaleXValue
            )
        }

        // ****下面的事情是为了处理缩放****
        this.matrix.reset()
        matrix?.let {
            this.matrix.postScale(1f / scaleXValue, 1f / scaleYValue)
        }
        canvas.concat(this.matrix)

        // 绘制text
        for (bubble in mBubbles) {
            val isMarkThree = bubble.isMarkThree
            // Only selected bubbles get a label and icon. Mark type 4 uses iconTop or iconBottom,
            // and mark-three bubbles use the corner icons.
            if (bubble.isSelected) {
                val rectF = bubble.bounds
                val text = bubble.content
                val bounds = Rect()
                // Text size is set on each pass because the frame label further down switches
                // mTextPaint to 9sp (its white is undone right after that label).
                mTextPaint.textSize = DisplayUtils.spToPx(16f).toFloat()
                mTextPaint.getTextBounds(text, 0, text.length, bounds)
                val textHeight = bounds.height().toFloat()
                if (bubble.markType == 4) {
                    iconTop?.let {
                        // The icon goes above the box when the unscaled top exceeds the icon
                        // height, otherwise below. If iconTop is null, nothing is drawn for this
                        // bubble, because the bottom branch sits inside its let.
                        if (rectF.top > it.height) {
                            canvas.drawBitmap(
                                it,
                                rectF.centerX() * scaleXValue - it.width / 2,
                                bubble.pathTop * scaleYValue - it.height,
                                mBubblePaint
                            )
                            // The baseline sits above y by half the text height, the descent in
                            // bounds.bottom and textOffset, plus 2; e.g. y*scale 300, textHeight
                            // 40, bottom 8 and offset 6 give 300 - 20 - 8 - 6 + 2 = 268.
                            canvas.drawText(
                                bubble.content,
                                rectF.centerX() * scaleXValue,
                                bubble.y * scaleYValue - textHeight / 2 - bounds.bottom - textOffset + 2F,
                                mTextPaint
                            )
                        } else {
                            iconBottom?.let {
                                canvas.drawBitmap(
                                    it,
                                    rectF.centerX() * scaleXValue - it.width / 2,
                                    bubble.pathBottom * scaleYValue,
                                    mBubblePaint
                                )
                                // The baseline is half the icon height plus half the text height
                                // below the box bottom, minus 2; e.g. 500 + 60/2 + 40/2 - 2 = 548.
                                canvas.drawText(
                                    bubble.content,
                                    rectF.centerX() * scaleXValue,
                                    bubble.pathBottom * scaleYValue + it.height / 2 + textHeight / 2 - 2F,
                                    mTextPaint
                                )
                            }
                        }
                    }
                } else if (isMarkThree) {
                    cornerIconA?.let {
                        if (rectF.top > it.height) {
                            canvas.drawBitmap(
                                it,
                                rectF.centerX() * scaleXValue - it.width / 2,
                                bubble.pathTop * scaleYValue - it.height,
                                mBubblePaint
                            )
                            // Same placement as the mark type 4 label, without the 2-pixel
                            // adjustment.
                            canvas.drawText(
                                bubble.content,
                                rectF.centerX() * scaleXValue,
                                bubble.y * scaleYValue - textHeight / 2 - bounds.bottom - textOffset,
                                mTextPaint
                            )
                        } else {
                            cornerIconB?.let {
                                canvas.drawBitmap(
                                    it,
                                    rectF.centerX() * scaleXValue - it.width / 2,
                                    bubble.pathBottom * scaleYValue,
                                    mBubblePaint
                                )
                                canvas.drawText(
                                    bubble.content,
                                    rectF.centerX() * scaleXValue,
                                    bubble.pathBottom * scaleYValue + it.height / 2 + textHeight / 2,
                                    mTextPaint
                                )
                            }
                        }
                    }
                }
            }
            // 框的右下角绘制动图的当前帧和文字
            if (isMarkThree) {
                frameAnimator?.let { animator ->
                    val bubbleRectF = bubble.pathRectF
                    // Each draw appends this rectangle to bubbleRects, the list that
                    // BubbleFrameHandler passes to flickerCallback.
                    animator.bubbleRects.add(bubbleRectF)
                    // currentFrame is set by BubbleFrameHandler and must stay a valid index into
                    // frames.
                    val bitmap = animator.frames[animator.currentFrame]
                    val scaledWidth = bitmap.getScaledWidth(canvas)
                    val scaledHeight = bitmap.getScaledHeight(canvas)
                    // The frame is inset by margin from the box's bottom-right corner; e.g.
                    // right*scale 400, scaled width 80 and margin 10 give a left edge of 310.
                    val frameLeft = bubbleRectF.right * scaleXValue - scaledWidth - animator.margin
                    val frameTop = bubbleRectF.bottom * scaleYValue - animator.margin - scaledHeight
                    canvas.drawBitmap(bitmap, frameLeft, frameTop, mBubblePaint)
                    mTextPaint.textSize = DisplayUtils.spToPx(9f).toFloat()
                    val previousTextColor = mTextPaint.color
                    mTextPaint.color = Color.WHITE
                    val label = "薄弱" + bubble.content
                    val labelBounds = Rect()
                    mTextPaint.getTextBounds(label, 0, label.length, labelBounds)
                    // The label's x is the frame's left plus 15 dp, half the label width and 4.
                    // Its baseline is the frame's top plus 3.5 dp and the label height, minus 1.
                    canvas.drawText(
                        label,
                        frameLeft + DisplayUtils.dpToPx(15f) + labelBounds.width() / 2 + 4,
                        frameTop + DisplayUtils.dpToPx(3.5f) + labelBounds.height() - 1,
                        mTextPaint
                    )
                    mTextPaint.color = previousTextColor
                }
            }
        }
        // ****下面的事情是为了处理Bubble的绘制****
        rect?.apply {
            for (bubble in mBubbles) {
                if (!bubble.isTypeTwo || bubble.slot != 1) {
                    continue
                }
                val rectF = bubble.pathRectF
                // If the scaled top leaves less room than a badge plus gap, the badge goes below
                // the box; e.g. with bubbleHeight 73 and gap 2, a top at 60 is under 75, so the
                // bottom badge is used.
                if (bubble.pathTop * scaleYValue < bubbleHeight.toInt() + gap) {
                    // 底部显示
                    val bmp =
                        bottomBadge
                    if (bmp != null) {
                        canvas.drawBitmap(
                            bmp,
                            rectF.centerX() * scaleXValue - bubbleWidth / 2,
                            rectF.bottom * scaleYValue + gap,
                            fillPaint
                        )
                    }
                } else {
                    // 顶部显示
                    val bmp = topBadge
                    if (bmp != null) {
                        // The top badge sits one gap above the box and is centered horizontally on
                        // it.
                        canvas.drawBitmap(
                            bmp,
                            rectF.centerX() * scaleXValue - bubbleWidth / 2,
                            rectF.top * scaleYValue - bubbleHeight - gap,
                            fillPaint
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Pixel sizes are converted from dp once, when the companion is initialized. bubbleWidth
         * and bubbleHeight are also read by the badge factories.
         */
        private val gap = DisplayUtils.dpToPx(1f).toFloat()
        private val selectedStrokeWidth = DisplayUtils.dpToPx(1f).toFloat()
        private val normalStrokeWidth = DisplayUtils.dpToPx(0.5f).toFloat()
        private val cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
        private val textOffset = DisplayUtils.dpToPx(2f)
        val bubbleHeight = DisplayUtils.dpToPx(36.5f).toFloat()
        val bubbleWidth = DisplayUtils.dpToPx(100f).toFloat()

    }


    /**
     * Builds and draws one outline by markType into the shared path with strokePaint. paint is
     * used only as the fill of selected mark types 3 and 4, and any other mark type draws nothing.
     */
    fun drawBubble(
        pathRectF: RectF,
        markType: Int,
        bubble: WelneRixBubble,
        canvas: Canvas,
        isSelected: Boolean,
        paint: Paint,
        scale: Float
    ) {
        val borderPath = path
        val borderPaint = strokePaint
        when (markType) {
            2 -> {
                borderPaint.color = BubbleConfig.accentColor
                // Mark type 2 is stroked only, with no fill.
                appendPath(borderPath, pathRectF, BubbleConfig.shapeSmall, 46f, 28f)
                canvas.drawPath(borderPath, borderPaint)
            }

            // When guideEnabled is false, mark type 1 draws nothing.
            1 -> if (guideEnabled) {
                // Path 路径拼接 贝塞尔曲线
                borderPath.reset()
                val pathWidth = pathRectF.width()
                val pathHeight = pathRectF.height()
                val whScale = (pathWidth) / pathHeight
                // The aspect ratio picks the shape and its reference size. For example, 300 by 150
                // gives 2 and shapeA, while 200 by 150 gives about 1.33 and shapeB. A zero height
                // gives Infinity and shapeA, except 0 by 0, which gives NaN and shapeB.
                val isA = whScale > 1.5f

                appendPath(
                    borderPath,
                    pathRectF,
                    if (isA) BubbleConfig.shapeA else BubbleConfig.shapeB,
                    if (isA) 2041f else 1060f,
                    if (isA) 832f else 969f
                )
                borderPaint.color = ContextCompat.getColor(mContext, R.color.search_stroke_color)
                // When selected, the fill is drawn with DST_OUT to clear the mask inside the
                // shape, and the border is drawn on top.
                if (isSelected) {
                    mPathPaint.color = ContextCompat.getColor(mContext, R.color.search_selected_color)
                    mPathPaint.xfermode = clearXfermode
                    canvas.drawPath(borderPath, mPathPaint)
                    mPathPaint.xfermode = null
                    canvas.drawPath(borderPath, borderPaint)
                } else {
                    mPathPaint.color = ContextCompat.getColor(mContext, R.color.search_fill_color)
                    canvas.drawPath(borderPath, mPathPaint)
                    canvas.drawPath(borderPath, borderPaint)
                }
            }
            3 -> {
                // This width replaces the one drawAll set before the call.
                borderPaint.strokeWidth = if (isSelected) selectedStrokeWidth else normalStrokeWidth
                if (!isSelected) {
                    mPathPaint.color = Color.parseColor("#1A141414")
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, mPathPaint)
                    borderPaint.color = Color.parseColor("#CCFE4E33")
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, borderPaint)
                } else {
                    borderPaint.color = Color.parseColor("#CCFFFFFF")
                    // In the cut pass, paint is mPathPaint with DST_OUT, so the box is cleared. In
                    // the outline pass it is strokePaint, so the box is only stroked.
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, paint)
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, borderPaint)
                }
            }
            4 -> {
                borderPaint.strokeWidth = if (isSelected) selectedStrokeWidth else normalStrokeWidth
                if (!isSelected) {
                    mPathPaint.color = Color.parseColor("#1A141414")
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, mPathPaint)
                    borderPaint.color = Color.parseColor("#80ffffff")
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, borderPaint)
                } else {
                    borderPaint.color = Color.parseColor("#FFFFFF")
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, paint)
                    canvas.drawRoundRect(pathRectF, cornerRadius, cornerRadius, borderPaint)
                }
            }
        }
    }

    /**
     * Clears the shared path and fits the shape's reference box of overflowHorizontal by
     * overflowVertical to pathRectF; e.g. a width of 92 against 46 gives a factor of 2.
     * appendShapePath writes into the path field, not borderPath, and every shown caller passes
     * that same field.
     */
    private fun appendPath(
        borderPath: Path,
        pathRectF: RectF,
        shape: Array<FloatArray>,
        overflowHorizontal: Float,
        overflowVertical: Float
    ) {
        borderPath.reset()
        val pathWidth = pathRectF.width()
        val pathHeight = pathRectF.height()
        appendShapePath(
            shape,
            pathRectF.left,
            pathRectF.top,
            pathWidth / overflowHorizontal,
            pathHeight / overflowVertical
        )
    }

    /**
     * Each point's x values are scaled by scaleWidth and its y values by scaleHeight, then offset
     * from the origin. The first point needs two values for moveTo, and every later one needs six
     * for a cubic Bézier's two control points and end point. An empty array adds nothing, and the
     * path is left open.
     */
    fun appendShapePath(
        points: Array<FloatArray>,
        pathOriginX: Float,
        pathOriginY: Float,
        scaleWidth: Float,
        scaleHeight: Float
    ) {
        for (i in points.indices) {
            val point = points[i]
            if (i == 0) {
                path.moveTo(
                    pathOriginX + point[0] * scaleWidth,
                    pathOriginY + point[1] * scaleHeight
                )
            } else {
                path.cubicTo(
                    pathOriginX + point[0] * scaleWidth,
                    pathOriginY + point[1] * scaleHeight,
                    pathOriginX + point[2] * scaleWidth,
                    pathOriginY + point[3] * scaleHeight,
                    pathOriginX + point[4] * scaleWidth,
                    pathOriginY + point[5] * scaleHeight
                )
            }
        }
    }
}
