/*
 * Draws correction marks over an image. It paints a translucent mask over the clip area, draws a
 * mark for each bubble chosen by its scoreMark, then draws a scaled "up" guide bitmap at bubbles
 * that ask for one. drawAll takes one uniform scale factor from the container's drawable matrix
 * and draws the marks in the canvas's scaled space. It then concats the inverse scale so the
 * guides are drawn in screen units. Paints, the shared Path, the Matrix and clipBounds are reused
 * across calls, so each draw resets what it changes.
 */
package com.homework.handwriting.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import androidx.core.content.ContextCompat

import com.baidu.homework.common.utils.BitmapUtils
import com.homework.handwriting.R
import com.brivolix.framework.view.bubble.BaseDrawHelper

import app.display2.DisplayUtils

class CorrectBubbleDrawHelper(val context: Context, container: ImageDecorFuseContainer) :
    BaseDrawHelper<CorrectGuideImpl, CorrectBubble>(
        context, container
    ) {
    private val defaultTextSize by lazy(DefaultTextSizeProvider)

    companion object {
        //为 1 时提示绘制在气泡下方，否则绘制在上方
        val layoutDirection: Int
            get() = 2
    }

    /**
     * Decoded once when the helper is built, with the 16dp default for both sizes. When it is
     * null, scoreMark 1 bubbles draw nothing.
     */
    private val bubbleBitmap: Bitmap? =
        BitmapUtils.decodeResource(mContext, R.drawable.imageviewer_icn13_white_bg, defaultTextSize, defaultTextSize)

    /**
     * drawAll overwrites the width and color before every stroke.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.white)
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
    }

    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * DST_OUT with an opaque fill removes the destination under the shape, which cuts the mask
     * away inside a selected bubble's path.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Decoded on first use inside drawAll, which only reaches it for a bubble that is clickable
     * and has isGuide 1.
     */
    private val guideUpBitmap by lazy(GuideUpBitmapProvider(this))

    /**
     * Only gates the scoreMark 2 marks; types 1 and 3 draw regardless.
     */
    @JvmField
    var enabled: Boolean = true

    private val path = Path()

    private val matrix = Matrix()

    /**
     * Reused as the mask bounds: drawAll copies the passed rect in, and when rect is null the last
     * copied bounds stay.
     */
    @JvmField
    val clipBounds = Rect()

    /**
     * An item whose index equals this value is drawn in the selected style, as is any item with
     * isSelected set.
     */
    private val unselectedIndex = -1

    /**
     * Setting searchGuide here gives drawAll a guide object holding guideRect, guideMatrix and
     * guideScale.
     */
    init {
        searchGuide = CorrectGuideImpl()
        mTextPaint.textSize = DisplayUtils.spToPx(14f).toFloat()
    }

    /**
     * Appends to the shared path without resetting it, so callers reset first. The first point
     * only moves the pen using [0] and [1]. Each later point needs six values, two control points
     * and an end point, for a cubic. Each coordinate becomes left + x * scale, e.g. left 10, x 23,
     * scaleX 2 gives 56.
     */
    private fun addPathCurves(
        points: Array<FloatArray>,
        left: Float,
        top: Float,
        scaleX: Float,
        scaleY: Float
    ) {
        for (i in points.indices) {
            val point = points[i]
            if (i == 0) {
                path.moveTo(left + point[0] * scaleX, top + point[1] * scaleY)
            } else {
                path.cubicTo(
                    left + point[0] * scaleX,
                    top + point[1] * scaleY,
                    left + point[2] * scaleX,
                    top + point[3] * scaleY,
                    left + point[4] * scaleX,
                    top + point[5] * scaleY
                )
            }
        }
    }

    override fun drawAll(canvas: Canvas, rect: Rect?) {

        val bounds = clipBounds
        rect?.let { bounds.set(it) }
        mPathPaint.color =
            ContextCompat.getColor(mContext, com.homework.handwriting.R.color.fuse_container_mask_color)
        // The mask spans from the canvas origin to the bounds' right and bottom, ignoring
        // bounds.left and top.
        canvas.drawRect(0f, 0f, bounds.right.toFloat(), bounds.bottom.toFloat(), mPathPaint)

        // 缩放
        var scaleX = 1f
        var scaleY = 1f
        // Without a drawable matrix both factors stay 1 and the inverse concat below is skipped.
        val drawableMatrix = mImageDectorContainer.getDrawableMatrix()
        drawableMatrix?.let {
            scaleX = mImageDectorContainer.getScaleX(it)
            // Only the X factor is read, so scaling is uniform.
            scaleY = scaleX
        }
        mBubbles.forEach { item ->
            val dimens = BubbleConfig.strokeWidth / scaleX
            strokePaint.strokeWidth = dimens
            val rectF = item.pathRectF
            //根据状态绘制样式
            val scoreMark: Int = item.scoreMark
            val selected = item.index == unselectedIndex || item.isSelected
            when (scoreMark) {
                1 -> {
                    bubbleBitmap?.let { bitmap ->
                        canvas.drawBitmap(bitmap, null, item.pathRectF, mBubblePaint)
                    }
                }

                2 -> {
                    if (enabled) {
                        path.reset()
                        val width = rectF.width()
                        val height = rectF.height()

                        // A 300x100 rect has ratio 3, so it uses pathOne scaled by 300/2041 and
                        // 100/832; a 100x100 rect uses pathTwo.
                        val singleWord = (width / height) > 1.5

                        val rawWidth =
                            if (singleWord) 2041f else 1060f
                        val rawHeight =
                            if (singleWord) 832f else 969f
                        // These branch-local factors only fit the point table to the rect; the
                        // outer scaleX and scaleY used for stroke and guide are unchanged.
                        val scaleX = width / rawWidth
                        val scaleY = height / rawHeight
                        addPathCurves(
                            if (singleWord) BubbleConfig.pathOne else BubbleConfig.pathTwo,
                            rectF.left,
                            rectF.top,
                            scaleX,
                            scaleY
                        )
                        strokePaint.color = ContextCompat.getColor(mContext, R.color.c_ffca47)
                        if (selected) {
                            mPathPaint.color = ContextCompat.getColor(
                                mContext,
                                com.homework.handwriting.R.color.c_FF8D20
                            )
                            // The clear mode must be removed right after this draw, or later fills
                            // and the mask on the next call would erase instead of paint.
                            mPathPaint.xfermode = clearXfermode
                            canvas.drawPath(path, mPathPaint)
                            mPathPaint.xfermode = null
                            canvas.drawPath(path, strokePaint)
                        } else {
                            mPathPaint.color = ContextCompat.getColor(
                                mContext,
                                com.homework.handwriting.R.color.c_E23C2D
                            )
                            canvas.drawPath(path, mPathPaint)
                            canvas.drawPath(path, strokePaint)
                        }
                    }
                }

                3 -> {
                    strokePaint.color = BubbleConfig.greenColor
                    path.reset()
                    val width = rectF.width()
                    val height = rectF.height()

                    // pathPoints are laid out in a 46 by 28 box, stretched to the rect on each
                    // axis independently.
                    val scaleX = width / 46f
                    val scaleY = height / 28f

                    addPathCurves(
                        BubbleConfig.pathPoints,
                        rectF.left,
                        rectF.top,
                        scaleX,
                        scaleY
                    )

                    canvas.drawPath(path, strokePaint)
                }
            }
        }

        matrix.reset()
        //恢复缩放
        val invertScaleX = 1f / scaleX
        val invertScaleY = 1f / scaleY
        if (drawableMatrix != null) {
            matrix.postScale(invertScaleX, invertScaleY)
        }
        // Concatenating 1/scale undoes the uniform scale, so guide positions below are computed in
        // screen units by multiplying pathRectF by scaleX and scaleY.
        canvas.concat(matrix)

        // With no rect, no guides are drawn.
        if (rect == null) return
        mBubbles.forEach { item ->
            //绘制提示
            if (item.supportClick && item.isGuide == 1) {
                guideUpBitmap?.let { bitmap ->
                    searchGuide?.let { search ->
                        val guideRect = search.guideRect
                        val guideMatrix = search.guideMatrix
                        //绘制向上面的提示
                        if (item.supportClick && item.isGuide == 1) {
                            // A guideScale of 0 or less hides the guide.
                            if (search.guideScale > 0) {
                                val pathRectF = item.pathRectF
                                val pathTop = pathRectF.top * scaleY
                                //绘制在结果的顶端，居中显示
                                val pathLeft = pathRectF.left * scaleX + pathRectF.width() / 2 * scaleX - (bitmap.width.toFloat()) * search.guideScale / 2
                                // layoutDirection returns 2, so the else branch puts the guide's
                                // bottom edge on the bubble's top.
                                val f = if (1 == layoutDirection) {
                                    (pathTop) + (pathRectF.height() * scaleY) + DisplayUtils.dpToPx(8f)
                                } else {
                                    pathTop - (bitmap.height) * search.guideScale
                                }
                                // guideRect receives the same box the bitmap is drawn into.
                                guideRect.left = pathLeft
                                guideRect.top = f
                                guideRect.right = (bitmap.width) * search.guideScale + pathLeft
                                guideRect.bottom = (bitmap.height) * search.guideScale + f
                                guideMatrix.reset()

                                // Translating first and then scaling about (pathLeft, f) keeps the
                                // top-left corner fixed while the bitmap scales from there.
                                guideMatrix.postTranslate(pathLeft, f)
                                guideMatrix.postScale(
                                    search.guideScale,
                                    search.guideScale,
                                    pathLeft,
                                    f
                                )
                                // guideScale also fades the guide: 0.5 gives alpha 127, and
                                // anything above 1 is fully opaque.
                                guidePaint.alpha =
                                    if (search.guideScale > 1) 255 else (search.guideScale * 255).toInt()
                                canvas.drawBitmap(bitmap, guideMatrix, guidePaint)
                            }
                        }
                    }
                }
            }
        }
    }
}
