/*
 * Draws correction marks over an image on each drawAll call, in three steps: a mask rectangle over
 * the drawable bound, one mark per bubble, then guide arrows. The mark depends on the bubble's
 * scoreMark: 1 draws the red flower bitmap, 2 draws a filled and stroked path, and 3 draws a
 * stroked path in a fixed color. Paths are built in the shared path field by reading point tables
 * from CorrectHandWritingPathObject and scaling them into the bubble's pathRectF. Because the
 * inverse-scale matrix is concatenated only after all bubbles are drawn, it affects the guide
 * arrows alone.
 */
package com.homework.handwriting.bubble

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat
import com.homework.handwriting.R
import com.baidu.homework.common.utils.BitmapDecodeUtil
import com.brivolix.framework.view.bubble.BaseDrawHelper
import com.brivolix.framework.view.bubble.IImageDecorContainer

import kotlin.jvm.JvmField

class CorrectDrawHelper(context: Context, container: IImageDecorContainer) : BaseDrawHelper<CorrectGuideImpl, CorrectBubble>(context, container) {
    /**
     * 红花宽
     */
    private val redFlowerWidthDelegate by lazy { DisplayUtils.dpToPx(16f) }

    /**
     * When false, scoreMark 2 bubbles draw nothing at all, neither fill nor outline.
     */
    var isShowCircle = true

    /**
     * Shared by every mark: calPathBound or calRightPathBound resets it, then drawReal draws it at
     * once, so it holds only the current bubble's shape.
     */
    private val path = Path()

    /**
     * redFlower的bitmap
     */
    var redFlowerBitmap: Bitmap? = null

    // 画笔
    private val mStrokePaint: Paint
    /**
     * 引导图
     */
    private val mGuidePaint: Paint
    /**
     * DST_OUT keeps destination pixels scaled by one minus the source alpha, so the selected fill
     * erases what lies beneath it, such as the mask, instead of painting over it.
     */
    private val porterDuffXfermode: PorterDuffXfermode
    /**
     * Decoded once, at 169 by 51 dp, the first time a guide arrow is drawn.
     */
    private val mGuideUpBitmapDelegate: Bitmap by lazy {
        BitmapDecodeUtil.decodeResource(mContext, R.drawable.click_guide_arrow_up, DisplayUtils.dpToPx(169f), DisplayUtils.dpToPx(51f))
    }

    /**
     * 辅助矩阵，用于抵消图片的缩放
     */
    var mHelperMatrix: Matrix = Matrix()

    /**
     * Keeps the last non-null bound passed to drawAll, so a call with null still sizes the mask
     * from the earlier bound.
     */
    @JvmField
    var mDrawableBound: Rect = Rect()

    /**
     * 引导图
     */
    private val mGuideUpBitmap: Bitmap
        get() = mGuideUpBitmapDelegate

    /**
     * 设置路径的坐标
     * 计算大的笔顺路径
     * @param rectF
     */
    private fun calPathBound(rectF: RectF) {
        path.reset()
        //整个路径的宽高
        val floatW = rectF.right - rectF.left
        val floatH = rectF.bottom - rectF.top
        // Wide rects use the big table. For example, a 300 by 100 rect has a ratio of 3, so it
        // gets the big table with scales 300/2041 and 100/832. A zero-height rect with positive
        // width gives Infinity and also picks the big table.
        val flag: Boolean = (floatW / floatH) > 1.5
        val size = if (flag) 2 else 1
        val width = if (flag) CorrectHandWritingPathObject.bigWidth else CorrectHandWritingPathObject.smallWidth
        val height = if (flag) CorrectHandWritingPathObject.bigHeight else CorrectHandWritingPathObject.smallHeight
        val x = rectF.left
        val y = rectF.top
        // Each table coordinate is multiplied by rect size over table size and offset by the
        // rect's top-left corner, so the table's frame maps onto the rect.
        getCubicPath(if (size == 2) CorrectHandWritingPathObject.bigPathPoints else CorrectHandWritingPathObject.smallPathPoints, x, y, floatW / width, floatH / height)
    }

    /**
     * 设置路径的坐标
     * @param rectF
     */
    private fun calRightPathBound(rectF: RectF) {
        path.reset()
        //整个路径的宽高
        val floatW = rectF.width()
        val floatH = rectF.height()
        val x = rectF.left
        val y = rectF.top
        // The check table lives in a 46 by 28 frame, so a 92 by 56 rect scales it by 2 on each
        // axis.
        getCubicPath(CorrectHandWritingPathObject.rightPathPoint, x, y, floatW / CorrectHandWritingPathObject.rightWidth, floatH / CorrectHandWritingPathObject.rightHeight)
    }

    private fun drawAllGuide(canvas: Canvas, imageBound: Rect, firstScaleX: Float, firstScaleY: Float) {
        for (e: CorrectBubble in mBubbles) {
            // Only clickable bubbles marked with isGuide == 1 get the arrow. getCenterBubble
            // sets this mark.
            if (e.supportClick && e.isGuide == 1) {
                val bitmap = mGuideUpBitmap
                // searchGuide is nullable; when it is null no arrow is drawn.
                searchGuide?.drawCorrectGuideBubble(canvas, e, bitmap, mGuidePaint, firstScaleX, firstScaleY, TOP_GUIDE)
            }
        }
    }

    override fun drawAll(canvas: Canvas, drawableBound: Rect?) {
        if (drawableBound != null) {
            mDrawableBound.set(drawableBound)
        }
        mPathPaint.color = ContextCompat.getColor(mContext, R.color.homework_white_mask)
        // The mask is drawn with mPathPaint, whose color is changed again for each scoreMark 2
        // fill, so the color must be reset here on every call.
        canvas.drawRect(0f, 0f, mDrawableBound.right.toFloat(), mDrawableBound.bottom.toFloat(), mPathPaint)
        val imageMatrix = mImageDectorContainer.getDrawableMatrix()
        var firstScaleX = 1f
        var firstScaleY = 1f
        if (imageMatrix != null) {
            firstScaleX = mImageDectorContainer.getScaleX(imageMatrix)
            // The Y scale reuses the X scale read from the matrix, which assumes uniform scaling.
            firstScaleY = firstScaleX
        }
        for (e: CorrectBubble in mBubbles) {
            drawShowRectFuse(canvas, e, firstScaleX)
        }
        // 置空辅助矩阵，使用他来实现对图形的缩小
        mHelperMatrix.reset()
        if (imageMatrix != null) {
            // For example, a scale of 2 gives a helper scale of 0.5.
            mHelperMatrix.postScale(1 / firstScaleX, 1 / firstScaleY)
        }
        // The concat stays on the canvas for everything drawn after it in this call, which is why
        // it comes after the bubble loop.
        canvas.concat(mHelperMatrix)
        // Guides need a bound on this call; the stored mDrawableBound is not used for them.
        if (drawableBound != null) {
            drawAllGuide(canvas, drawableBound, firstScaleX, firstScaleY)
        }
    }

    private fun drawShowRectFuse(canvas: Canvas, e: CorrectBubble, firstScaleX: Float) {
        // For example, a 1 dp stroke of 3 px at scale 2 becomes 1.5 px.
        mStrokePaint.strokeWidth = CorrectHandWritingPathObject.selectStrokeWidth / firstScaleX
        // 绘制
        drawReal(e.pathRectF, e.scoreMark, e, canvas, e.index == selectedIndex || e.isSelected, firstScaleX)
    }

    private fun drawReal(rectF: RectF, grapType: Int, e: CorrectBubble, canvas: Canvas, isSelected: Boolean, firstScaleX: Float) {
        when (grapType) {
            // The bitmap is skipped if decoding produced null.
            1 -> {
                redFlowerBitmap?.let { showRedFlower(canvas, e, it, firstScaleX) }
            }
            2 -> {
                if (!isShowCircle) {
                    return
                }
                calPathBound(rectF)
                mStrokePaint.color = ContextCompat.getColor(mContext, R.color.correct_homework_green)
                if (isSelected) {
                    mPathPaint.color = ContextCompat.getColor(mContext, R.color.correct_homework_selected_fill_green)
                    mPathPaint.xfermode = porterDuffXfermode
                    canvas.drawPath(path, mPathPaint)
                    // Cleared right away so that later fills and the next mask draw with normal
                    // compositing.
                    mPathPaint.xfermode = null
                    // The outline is drawn after the fill so it stays visible on top of it.
                    canvas.drawPath(path, mStrokePaint)
                } else {
                    mPathPaint.color = ContextCompat.getColor(mContext, R.color.correct_homework_fill_green)
                    canvas.drawPath(path, mPathPaint)
                    canvas.drawPath(path, mStrokePaint)
                }
            }
            3 -> {
                // Stroke width was already set by drawShowRectFuse for this bubble.
                mStrokePaint.setColor(CorrectHandWritingPathObject.rightColor)
                calRightPathBound(rectF)
                canvas.drawPath(path, mStrokePaint)
            }
            else -> {
            }
        }
    }

    //path拼接

    private fun getCubicPath(pointList: Array<FloatArray>, x: Float, y: Float, scaleWidth: Float, scaleHeight: Float) {
        // Entry 0 needs two values for moveTo. Every later entry needs six: two control points and
        // an end point. A shorter entry throws, and an empty table leaves the path empty.
        val size: Int = pointList.size
        for (j in 0 until size) {
            val point = pointList[j]
            if (j == 0) {
                path.moveTo(point[0] * scaleWidth + x, point[1] * scaleHeight + y)
            } else {
                path.cubicTo(x + point[0] * scaleWidth, y + point[1] * scaleHeight,
                        x + point[2] * scaleWidth, y + point[3] * scaleHeight,
                        x + point[4] * scaleWidth, y + point[5] * scaleHeight)
            }
        }
    }

    private fun showRedFlower(canvas: Canvas, e: CorrectBubble, bitmap: Bitmap, firstScaleX: Float) {
        // A null source rect draws the whole bitmap, stretched to fill pathRectF.
        canvas.drawBitmap(bitmap, null, e.pathRectF, mBubblePaint)
    }

    /**
     * Pixel size of 16 dp, used as both the width and the height of the decoded flower.
     */
    val redFlowerWidth: Int
        get() = redFlowerWidthDelegate
    /**
     * 所在的index
     */
    var selectedIndex: Int = -1

    /**
     * Runs after the property initializers above it, so the lazy width is available; mStrokePaint,
     * mGuidePaint and porterDuffXfermode get their only values here.
     */
    init {
        searchGuide = CorrectGuideImpl()
        mTextPaint.textSize = DisplayUtils.spToPx(14f).toFloat()
        redFlowerBitmap = BitmapDecodeUtil.decodeResource(mContext, R.drawable.red_flower, redFlowerWidth, redFlowerWidth)
        mStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mStrokePaint.setStyle(Paint.Style.STROKE)
        mStrokePaint.color = ContextCompat.getColor(context, R.color.blue)
        // Width 0 draws a hairline until drawShowRectFuse sets a real width.
        mStrokePaint.strokeWidth = 0f //笔的尺寸
        mStrokePaint.strokeCap = Paint.Cap.ROUND
        //上下引导图
        mGuidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    companion object {
        @JvmStatic
        val TOP_GUIDE = 1

        @JvmStatic
        val BOTTOM_GUIDE = 2
    }

}
