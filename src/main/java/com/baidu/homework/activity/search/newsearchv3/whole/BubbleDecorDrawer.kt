/*
 * Draws the bubble decorations for the multi-image search result over an image container. Each
 * draw first outlines the unselected bubbles in the canvas's current coordinates. It then cancels
 * the container matrix's scale, so number badges and labels keep a fixed pixel size while bubble
 * bounds are multiplied by scaleX and scaleY. When a decorRange is given and textOffset is
 * positive, each bubble is clipped to that range shrunk by textOffset. The shared rects are reused
 * across bubbles and draws, so two draws must not run at the same time.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF

import com.baidu.homework.R
import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator
import com.baidu.homework.activity.search.newsearchv3.correct.BubbleAnimator
import com.baidu.homework.activity.search.whole.ManyBubble
import com.baidu.homework.common.utils.BitmapUtils2
import app.display2.DisplayUtils
import app.search4.ZybResultLabelChecker
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible

/**
 * description: 多图场景，气泡标签的样式
 */
class BubbleDecorDrawer(context: Context, val imageContainer: ImageDecorV2Container):
    BubbleDecorator<Any, ManyBubble>(context, imageContainer) {

    /**
     * Reused for every text measurement so drawing allocates no new Rect per bubble.
     */
    private val tempRect = Rect()
    /**
     * Mutable, because it can be reset to an sp-based value while drawing; the badge size and
     * position math reads whatever it holds at the time.
     */
    private var gap = DisplayUtils.dpToPx(context, 2f)
    private val circleSize = DisplayUtils.dpToPx(context,16f)
    /**
     * Lazy RectF holding decorRange inset by textOffset; it is updated only when decorRange, the
     * matrix and a positive textOffset are all present.
     */
    private val clipRectLazy = lazy { RectF() }
    private val clipRect by clipRectLazy
    /**
     * Scratch rect for one bubble's bounds after clipping, reused by both the outline pass and the
     * text pass.
     */
    private val bubbleRectLazy = lazy { RectF() }
    private val bubbleRect by bubbleRectLazy
    /**
     * Fixed at true, so every isLight check takes its first branch.
     */
    private val isLight = true
    /**
     * Read once at construction; it picks whether labels go to the container's label view or to
     * correctView for the life of this drawer.
     */
    private val useLabelContainer = ZybResultLabelChecker.shouldShowResultLabel(context)


    /**
     * Public Java field; drawText draws labels only when this is true and the bubble's colorIndex
     * is 1.
     */
    @JvmField
    var labelEnabled = false
    private var topIcon: Bitmap? = null
    private var bottomIcon: Bitmap? = null
    @JvmField
    var correctView: BubbleAnimator? = null

    /**
     * If decoding throws OutOfMemoryError, the remaining assignments are skipped, so the icons and
     * correctView can all stay null; every later use checks for null first.
     */
    init {
        try {
            topIcon = BitmapUtils2.decodeResource(context, R.drawable.search_correct_bg_top_v5, DisplayUtils.dpToPx(context, 28f), DisplayUtils.dpToPx(context, 23f))
            bottomIcon = BitmapUtils2.decodeResource(context, R.drawable.search_correct_bg_bottom_v5, DisplayUtils.dpToPx(context, 28f), DisplayUtils.dpToPx(context, 23f))
            correctView = BubbleAnimator(context, true)
        } catch (e:OutOfMemoryError) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters: the outlines are drawn before the concat, in the bubble bounds' own
     * units, and the text pass runs after it in screen pixels.
     */
    override fun draw(canvas: Canvas, decorRange: Rect?) {
        val matrix = container.getDrawableMatrix()
        if (decorRange != null && matrix != null && textOffset > 0) {
            clipRect.set(decorRange)
            // The inset is divided by the scale so that it equals textOffset screen pixels once
            // scaled: with textOffset 10 and scaleX 2, the rect shrinks by 5 units on each side.
            clipRect.inset(textOffset / container.getScaleX(matrix), textOffset/ container.getScaleY(matrix))
        }
        this.bubbles.forEach { drawBubbleShadow(canvas, it, decorRange) }
        val scaleX: Float
        val scaleY: Float
        if (matrix != null) {
            scaleX = container.getScaleX(matrix)
            scaleY = container.getScaleY(matrix)
            // postScale by the reciprocals undoes the container's scale, so later coordinates are
            // the bounds times scaleX and scaleY.
            canvas.concat(Matrix().apply {
                postScale(1/scaleX, 1/scaleY)
            })
        } else {
            // With no matrix, the identity matrix leaves the canvas unchanged and the scale is
            // taken as 1.
            canvas.concat(Matrix())
            scaleX = 1f
            scaleY = 1f
        }
        drawText(canvas, scaleX, scaleY, decorRange)
        // Only sets visible to true once the label container has at least one child; nothing here
        // sets it back to false.
        if ((imageContainer.labelContainer?.childCount ?: 0) > 0) {
            visible = true
        }
    }

    /**
     * 未选中的气泡绘制描边和底色
     */
    private fun drawBubbleShadow(canvas: Canvas, bubble: ManyBubble, decorRange: Rect?) {
        // A bubble whose visible flag is true is the selected one and gets no outline or fill.
        if (bubble.visible) {
            return
        }
        bubbleRect.set(bubble.bounds)
        if (decorRange != null && textOffset > 0) {
            bubbleRect.intersect(clipRect)
        }
        // The border is 0.5dp and the corner radius is 4dp; the stroke is drawn first and the fill
        // second, on the same rect.
        val borderWidth = DisplayUtils.dpToPx(context, if (isLight) 0.5f else 1f).toFloat()
        shadowPaint.apply {
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            color = Color.parseColor(if (isLight) "#ffffffff" else "#80ffffff")
        }
        canvas.drawRoundRect(bubbleRect, DisplayUtils.dpToPx(context, 4f).toFloat(), DisplayUtils.dpToPx(context, 4f).toFloat(), shadowPaint)
        shadowPaint.apply {
            style = Paint.Style.FILL
            color = Color.parseColor(if (isLight) "#00000000" else "#0F000000")
        }
        canvas.drawRoundRect(bubbleRect, DisplayUtils.dpToPx(context, 4f).toFloat(), DisplayUtils.dpToPx(context, 4f).toFloat(), shadowPaint)
    }

    /**
     * 绘制气泡上的序号、图标和标签
     */
    protected fun drawText(canvas: Canvas, scaleX: Float, scaleY: Float, decorRange: Rect?) {
        if (bubbles.isNotEmpty()) {
            // The filter stays set on the canvas after this method, so later draws on it also keep
            // anti-aliasing and bitmap filtering.
            canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            bubbles.forEach { bubble ->
                val bubbleRangeF = if (decorRange != null && textOffset>0) {
                    bubbleRect.set(bubble.bounds)
                    bubbleRect.intersect(clipRect)
                    /**
                     * 需要绘制文字，所以调整位置和矩形，rect不能动，用arrowWidth这几个临时变量记录裁剪后的上下左右边界
                     */
                    bubble.arrowWidth = bubbleRect.top
                    bubble.arrowHeight = bubbleRect.bottom
                    bubble.cornerRadius = bubbleRect.left
                    bubble.padding = bubbleRect.right
                    bubbleRect
                } else {
                    bubble.bounds
                }
                if (!bubble.visible) {
                    if (isLight) {
                        val text = bubble.text
                        // The size is set again for every bubble because textPaint is shared.
                        textPaint.textSize = DisplayUtils.spToPx(context, 9f).toFloat()
                        textPaint.getTextBounds(text, 0, text.length, tempRect)
                        val textH = tempRect.height().toFloat()
                        // The badge is drawn only if the clipped range exceeds circleSize + gap in
                        // both directions; with circleSize 32 and gap 4, width and height must
                        // each be over 36.
                        if ((bubbleRangeF.bottom - bubbleRangeF.top) > (circleSize + gap)
                            && (bubbleRangeF.right - bubbleRangeF.left) > (circleSize + gap)
                        ) {
                            val radius = circleSize/2f
                            textPaint.color = Color.parseColor("#67000000")
                            // This local shadows the inherited textOffset; inside this block it
                            // means the font's descent, not the clip inset.
                            val textOffset = textPaint.fontMetrics.descent
                            // The circle centre sits radius + gap in from the bottom-right corner
                            // in screen pixels; with right 100, scaleX 2, radius 16 and gap 4, x
                            // is 180.
                            val x = bubbleRangeF.right * scaleX - radius - gap
                            val y = bubbleRangeF.bottom * scaleY - gap - radius
                            canvas.drawCircle(x,y, radius,
                                textPaint
                            )
                            textPaint.color =
                                Color.WHITE
                            // The baseline is y + radius - textH + descent, measured from the
                            // circle centre, with the text height taken from the bounds measured
                            // above.
                            canvas.drawText(bubble.text, x , y + radius - textH + textOffset, textPaint)
                        }
                    }
                } else {
                    val textBorderColor = Color.parseColor("#0F8FFF")
                    if (isLight) {
                        val text = bubble.text
                        textPaint.textSize = DisplayUtils.spToPx(context, 9f).toFloat()
                        textPaint.getTextBounds(text, 0, text.length, tempRect)
                        val textH = tempRect.height().toFloat()
                        if ((bubbleRangeF.bottom - bubbleRangeF.top) > (circleSize + gap)
                            && (bubbleRangeF.right - bubbleRangeF.left) > (circleSize + gap)
                        ) {
                            val radius = circleSize / 2f
                            textPaint.color = textBorderColor
                            val textOffset = textPaint.fontMetrics.descent
                            // The selected badge uses textBorderColor for its circle and sits 1sp
                            // further left than the unselected one.
                            val x = bubbleRangeF.right * scaleX - radius - gap - DisplayUtils.spToPx(context, 1f)
                            val y = bubbleRangeF.bottom * scaleY - gap - radius
                            canvas.drawCircle(
                                x,
                                y,
                                radius,
                                textPaint
                            )
                            textPaint.color = Color.WHITE
                            canvas.drawText(
                                bubble.text,
                                x,
                                y + radius - textH + textOffset,
                                textPaint
                            )

                        }
                    } else {
                        gap = DisplayUtils.spToPx(context, 2f)
                        val text = bubble.text
                        textPaint.textSize = DisplayUtils.spToPx(context, 11f).toFloat()
                        textPaint.getTextBounds(text, 0, text.length, tempRect)
                        val textH = tempRect.height().toFloat()
                        topIcon?.run {
                            if (bubbleRangeF.top  > this.height ) {
                                canvas.drawBitmap(
                                    this,
                                    bubbleRangeF.centerX() * scaleX - (this.getScaledWidth(canvas) / 2),
                                    (bubble.arrowWidth * scaleY - this.getScaledHeight(canvas)),
                                    strokePaint
                                )
                                canvas.drawText(
                                    bubble.text,
                                    bubbleRangeF.centerX() * scaleX,
                                    bubble.arrowWidth * scaleY - textH,
                                    textPaint
                                )
                            } else if (bottomIcon != null) {
                                canvas.drawBitmap(
                                    bottomIcon!!,
                                    bubbleRangeF.centerX() * scaleX - (bottomIcon!!.getScaledWidth(canvas) / 2),
                                    bubble.arrowHeight * scaleY, strokePaint
                                )
                                canvas.drawText(
                                    bubble.text,
                                    bubbleRangeF.centerX() * scaleX,
                                    bubble.arrowHeight * scaleY + bottomIcon!!.getScaledHeight(canvas) / 2 + gap + textH / 2,
                                    textPaint
                                )
                            }
                        }
                    }
                }
                // When the label container is used, processLabel gets the clipped range, a size of
                // circleSize + 2·gap and the inherited visible flag; otherwise correctView draws
                // the label straight onto the canvas with the current scale.
                if (labelEnabled && bubble.colorIndex == 1) {
                    if (useLabelContainer) {
                        imageContainer.labelContainer.visible()
                        imageContainer.labelContainer?.processLabel(bubbleRangeF, circleSize + gap * 2, bubble.text, visible, isBubbleSelected = false)
                    }else
                    correctView?.drawBubble(bubbleRangeF, canvas, strokePaint, scaleX, scaleY, bubble.visible, circleSize + gap * 2)
                } else if (useLabelContainer && bubbleIndex == 3) {
                    imageContainer.labelContainer.gone()
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
