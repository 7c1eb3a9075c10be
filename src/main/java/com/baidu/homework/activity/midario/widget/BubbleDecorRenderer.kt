/*
 * Draws outlines for a list of BookTidBubble regions and, for bubbles whose bookTid is "1" or "2",
 * a small rounded badge with text and an icon at each bubble's bottom-right corner. draw reads the
 * scale from the container's drawable matrix and has paintBubble stroke and fill every bubble with
 * sizes divided by scaleX. It then concatenates the inverse scale onto the canvas and calls
 * drawBadges, which multiplies bubble bounds back by the scale to place each badge. Badge metrics,
 * paints, the icon bitmap and the animation frames come from decorHelper, and nothing of a badge
 * is drawn while it is null. Each method first calls PatchProxy.proxy and returns at once when it
 * reports isSupported.
 */
package com.baidu.homework.activity.midario.widget

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import com.baidu.homework.activity.search.base.DrawHelper
import com.baidu.homework.activity.midario.utils.BookDecorOverlay
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmField

/**
 * context, container, shapePaint and bubbles are inherited from DrawHelper and assigned in init.
 * bubbles starts as an empty ArrayList that draw and drawBadges iterate.
 */
class BubbleDecorRenderer(
    context: Context, container: BookImageDecorContainer
) : DrawHelper<Any?, BookTidBubble>() {

    /**
     * This is the outline paint for every bubble. paintBubble resets its width to 1dp divided by
     * scaleX before each stroke, so the width set here is only a starting value.
     */
    val strokePaint: Paint
    /**
     * This holds the shared badge resources and metrics. It is null when building the overlay ran
     * out of memory, and then drawBadges skips every bubble so only outlines appear.
     */
    @JvmField
    val decorHelper: BookDecorOverlay?

    init {
        this.context = context
        this.container = container
        // 文字画笔只创建，未被保存
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFFFFF")
            typeface = Typeface.DEFAULT_BOLD
            textSize = DisplayUtils.spToPx(11f).toFloat()
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
        }
        // This is the fill paint for bubble interiors. paintBubble rewrites its style, and its
        // colour before each visible fill, so the translucent black set here is replaced once a
        // visible bubble is painted.
        shapePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#29000000")
            strokeWidth = 0f
        }
        Paint(Paint.ANTI_ALIAS_FLAG)
        bubbles = ArrayList()
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#99CFFF")
            strokeWidth = DisplayUtils.dpToPx(context, 1f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }
        // Catching OutOfMemoryError lets the renderer still be built, with outlines but no badges,
        // when the overlay cannot be allocated. The stack trace is only printed.
        decorHelper = try {
            BookDecorOverlay(context)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    override fun draw(canvas: Canvas, rect: Rect?) {
        if (PatchProxy.proxy(
                arrayOf(
                    canvas, rect
                ), this, changeQuickRedirect, false, 10590, arrayOf(
                    Canvas::class.java, Rect::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The scale defaults to 1, so with no drawable matrix the outlines use plain dp sizes and
        // badge positions equal the bubble bounds.
        var scaleX = 1.0f
        var scaleY = 1.0f
        val matrixInfo = container.getDrawableMatrix()
        if (matrixInfo != null) {
            scaleX = container.getScaleX(matrixInfo)
            scaleY = container.getScaleY(matrixInfo)
        }

        // 1. 画外圈（蓝色）
        for (b in bubbles) {
            // Outlines are drawn before the canvas is rescaled, so they use the bubble bounds as
            // given. With 1dp = 3px and scaleX 2 the stroke is 1.5 units, which is 3px again on a
            // canvas magnified by 2.
            paintBubble(canvas, b, scaleX)
        }
        // After concatenating the inverse scale, a point drawn at x*scaleX lands where x did
        // before. drawBadges therefore multiplies bounds by the scale to reach each bubble's
        // corner, while its text, padding and icon sizes are not multiplied by it.
        if (matrixInfo != null) {
            canvas.concat(
                Matrix().apply {
                    postScale(1f / scaleX, 1f / scaleY)
                })
        } else {
            // An identity matrix leaves the canvas unchanged.
            canvas.concat(Matrix())
        }

        // 2. 画角标
        drawBadges(canvas, scaleX, scaleY)

    }


    /**
     * Positions are scaled bubble bounds, so this expects draw to have applied the inverse scale
     * first. Any bookTid other than "1" or "2" draws nothing.
     */
    fun drawBadges(
        canvas: Canvas, scaleX: Float, scaleY: Float
    ) {
        if (PatchProxy.proxy(
                arrayOf(canvas, scaleX, scaleY), this, changeQuickRedirect, false, 10592, arrayOf(
                    Canvas::class.java, java.lang.Float.TYPE, java.lang.Float.TYPE
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An empty list returns before the draw filter is installed, leaving the canvas untouched.
        if (bubbles.isEmpty()) {
            return
        }
        // This clears no flags and forces anti-aliasing and bitmap filtering on every paint drawn
        // to this canvas. The filter stays set after the method returns.
        canvas.drawFilter = PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        val bubbles = bubbles
        bubbles.forEach { bubble ->
            val bookTid = bubble.bookTid
            val rectF = bubble.bounds
            val decor = decorHelper
            // For type "1", the text sits on the left and the static decor.iconBitmap on the
            // right, with the pair anchored inside decor.margin at the bubble's bottom-right
            // corner.
            if (bookTid == "1") {
                if (decor != null) {
                    val content = bubble.text
                    val margin = decor.margin
                    val paddingHorizontal = decor.paddingHorizontal
                    if (!PatchProxy.proxy(
                            arrayOf(rectF, canvas, scaleX, scaleY, content),
                            decor,
                            BookDecorOverlay.changeQuickRedirect,
                            false,
                            10451,
                            arrayOf(
                                RectF::class.java,
                                Canvas::class.java,
                                java.lang.Float.TYPE,
                                java.lang.Float.TYPE,
                                String::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        val iconWidth = decor.iconBitmap.getScaledWidth(canvas)
                        val iconHeight = decor.iconBitmap.getScaledHeight(canvas)
                        // textBounds is created once and reused, and getTextBounds overwrites it
                        // for each badge. The text size is reset to 8sp every time because
                        // decor.textPaint is shared by both badge types.
                        if (decor.textBounds == null) {
                            decor.textBounds = Rect()
                        }
                        decor.textPaint.textSize = DisplayUtils.spToPx(decor.context, 8f).toFloat()
                        decor.textPaint.getTextBounds(content, 0, content.length, decor.textBounds)
                        val fontMetrics = decor.textPaint.fontMetrics
                        // Tight glyph bounds, not advance widths, size the background and place
                        // the text.
                        val textWidth = decor.textBounds?.width() ?: 0
                        val textHeight = decor.textBounds?.height() ?: 0
                        val right = rectF.right * scaleX
                        val iconWidthF = iconWidth.toFloat()
                        val marginF = margin.toFloat()
                        // 文字位于图标左侧
                        val textX = right - iconWidthF - paddingHorizontal * 2 - textWidth - marginF
                        val bottom = rectF.bottom * scaleY
                        val descent = fontMetrics.descent
                        val paddingVertical = decor.paddingVertical
                        val doublePadding = (paddingHorizontal * 2).toFloat()
                        val bgBottom = bottom - marginF
                        val corner = decor.cornerRadius
                        val bgPaint = decor.backgroundPaint
                        // Take bottom 300, textHeight 10, paddingVertical 2, margin 6 and descent
                        // 3. These give bgTop 277, bgBottom 294 and a text baseline of 289.
                        val bgTop = bottom - textHeight - paddingVertical * 2 - marginF - descent
                        // Example: right 200, iconWidth 20, paddingHorizontal 4, textWidth 30,
                        // margin 6 give textX 136 and a background from 122 to 194.
                        canvas.drawRoundRect(textX - doublePadding - marginF, bgTop, right - marginF, bgBottom, corner, corner, bgPaint)
                        // In the example above, the icon x is 200 - 20 - 8 - 6 = 166. The icon is
                        // centred vertically between bgTop and bgBottom.
                        canvas.drawBitmap(
                            decor.iconBitmap,
                            rectF.right * scaleX - iconWidthF - doublePadding - marginF,
                            (bgTop + bgBottom - iconHeight) / 2,
                            decor.textPaint
                        )
                        // The baseline sits the descent plus one vertical padding above bgBottom,
                        // which mirrors the space left above the text.
                        canvas.drawText(content, textX, bottom - descent - paddingVertical - marginF, decor.textPaint)
                    }
                }
            } else if (bookTid == "2" && decor != null) {
                // For type "2", the current animation frame sits left of the text, with both
                // anchored at the bubble's bottom-right corner.
                val content = bubble.text
                val paddingVertical = decor.paddingVertical
                val margin = decor.margin
                val paddingHorizontal = decor.paddingHorizontal
                if (!PatchProxy.proxy(
                        arrayOf(rectF, canvas, scaleX, scaleY, content),
                        decor,
                        BookDecorOverlay.changeQuickRedirect,
                        false,
                        10452,
                        arrayOf(
                            RectF::class.java,
                            Canvas::class.java,
                            java.lang.Float.TYPE,
                            java.lang.Float.TYPE,
                            String::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // This bubble's bounds are appended to decor.drawnRects on every drawing pass,
                    // before any geometry is computed.
                    decor.drawnRects.add(rectF)
                    if (decor.textBounds == null) {
                        decor.textBounds = Rect()
                    }
                    decor.textPaint.textSize = DisplayUtils.spToPx(decor.context, 8f).toFloat()
                    decor.textPaint.getTextBounds(content, 0, content.length, decor.textBounds)
                    val textWidth = decor.textBounds?.width() ?: 0
                    val textHeight = decor.textBounds?.height() ?: 0
                    val fontMetrics = decor.textPaint.fontMetrics
                    val right = rectF.right * scaleX
                    val doublePadding = (paddingHorizontal * 2).toFloat()
                    val marginF = margin.toFloat()
                    // The text ends two horizontal paddings plus the margin before the right edge.
                    // With right 200, paddingHorizontal 4, textWidth 30, margin 6 and a 20-wide
                    // icon, textX is 156, iconLeft is 136 and the background spans 128 to 194.
                    val textX = right - doublePadding - textWidth - marginF
                    val textY = rectF.bottom * scaleY - fontMetrics.descent - paddingVertical - marginF
                    // The icon slot is sized from decor.iconBitmap, not from the frame actually
                    // drawn.
                    val iconWidth = decor.iconBitmap.getScaledWidth(canvas)
                    val iconHeight = decor.iconBitmap.getScaledHeight(canvas)
                    // 当前帧的图标
                    val frame: Bitmap? = decor.frames[decor.frameIndex]
                    val iconLeft = textX - iconWidth
                    val bgRight = rectF.right * scaleX - marginF
                    val bottom = rectF.bottom * scaleY
                    val bgTop = bottom - textHeight - paddingVertical * 2 - marginF - fontMetrics.descent
                    val corner = decor.cornerRadius
                    val bgPaint = decor.backgroundPaint
                    val bgBottom = bottom - marginF
                    canvas.drawRoundRect(iconLeft - doublePadding, bgTop, bgRight, bgBottom, corner, corner, bgPaint)
                    canvas.drawText(content, textX, textY, decor.textPaint)
                    // A null frame skips only the icon, because the background and text are
                    // already drawn.
                    if (frame != null) {
                        canvas.drawBitmap(frame, iconLeft, (bgBottom + bgTop - iconHeight) / 2, decor.textPaint)
                    }
                }
            }

        }
    }


    /**
     * Corner radii and stroke width are divided by scaleX for both axes, so they shrink in canvas
     * units as the scale grows.
     */
    fun paintBubble(
        canvas: Canvas, bubble: BookTidBubble, scaleX: Float
    ) {
        if (PatchProxy.proxy(
                arrayOf(canvas, bubble, scaleX), this, changeQuickRedirect, false, 10591, arrayOf(
                    Canvas::class.java,
                    BookTidBubble::class.java,
                    java.lang.Float.TYPE
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }

        val bubbleCorner = bubble.bounds

        // 蓝色外圈
        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(context, 1f) / scaleX)

        // 画圆角矩形
        canvas.drawRoundRect(
            bubbleCorner,
            DisplayUtils.dpToPx(context, 2f) / scaleX,
            DisplayUtils.dpToPx(context, 2f) / scaleX,
            strokePaint
        )

        // 让矩形填充区恢复默认样式
        shapePaint.style = Paint.Style.FILL
        // 浅蓝的填充
        if (bubble.visible) {
            // The colour is written on each fill because shapePaint is a shared field whose init
            // colour differs.
            shapePaint.color = Color.parseColor("#140F8FFF")
            canvas.drawRoundRect(
                bubbleCorner,
                DisplayUtils.dpToPx(context, 2f) / scaleX,
                DisplayUtils.dpToPx(context, 2f) / scaleX,
                shapePaint
            )
        }
    }

    /**
     * This static field is read by every PatchProxy.proxy guard in this class and starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
