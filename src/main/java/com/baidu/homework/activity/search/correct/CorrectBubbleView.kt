/*
 * Draws an answer-correction overlay on top of a zoomable image. It paints a drawer-colored
 * background, cuts shapes out of it for visible bubbles, and adds outlines, ticks and wrong marks
 * for each bubble. It also draws numbered status tags, an optional fused-answer tag and guide
 * arrows. draw runs everything in a fixed order: mask pass, stroke pass, a 1/scale counter-scale,
 * then tags and guides. Marks therefore follow image coordinates while tag and guide bitmaps keep
 * their pixel size. Colors and guide bitmaps load lazily on first use, number and tag bitmaps
 * decode once in init, and the shared shapePath must be drawn after each build before the next
 * one.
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
import com.baidu.homework.activity.search.base.BaseBubbleView
import com.baidu.homework.activity.search.base.Zoomable
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R

/**
 * Bubbles, guide and paints inherited from BaseBubbleView are shared by every draw call, and
 * selectedBubbleId, bounds and the fill paint's xfermode change during drawing, so drawing is
 * expected to happen on one thread.
 */
class CorrectBubbleView(context: Context, container: Zoomable) : BaseBubbleView<CorrectGuideImpl, CorrectBubble>(context, container) {
    /**
     * Compared with bubble.gravity in drawBubbleStroke; drawBubbleMask also overwrites it with the
     * gravity of each visible bubble it masks, so after a mask pass it holds the last visible
     * bubble's gravity.
     */
    private var selectedBubbleId = 0

    /**
     * 设置选中气泡的id
     */
    fun setSelectedBubbleId(selectedBubbleId: Int) {
        // Takes effect on the next draw; nothing here requests a redraw.
        this.selectedBubbleId = selectedBubbleId
    }

    /**
     * 气泡绘制的区域
     */
    @JvmField
    var bounds = Rect()
    /**
     * Reused across draws instead of allocating a new matrix; it is reset before each use.
     */
    private val drawMatrix: Matrix = Matrix()

    /**
     *  是否显示融合答案标记
     */
    @JvmField
    var showFuseTag = false


    /**
     *  描边画笔
     */
    private val strokePaint: Paint

    /**
     * Every method in this class starts with the same PatchProxy check: when it reports
     * isSupported, the rest of the body is skipped.
     */
    override fun draw(canvas: Canvas, drawRect: Rect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas, drawRect), this, changeQuickRedirect, false, 6579, arrayOf<Class<*>>(Canvas::class.java, Rect::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null drawRect keeps the bounds from the previous call and also skips the guide arrows
        // at the end.
        if(drawRect!=null){
            bounds.set(drawRect)
        }
        getFillPaint().color = drawerBgColor
        // Fills from the origin to the bounds' right and bottom, not from bounds.left and top, so
        // a rect with a non-zero origin still gets everything up to its far edges covered.
        canvas.drawRect(0f, 0f, bounds.right * 1f, bounds.bottom * 1f, getFillPaint())
        var scale: Float // 拉伸比例
        var scaleY: Float
        // Only the X scale is read and reused for Y; with no matrix both are 1 and the
        // counter-scale below is skipped.
        val drawableMatrix = getContainer().drawableMatrix
        if (drawableMatrix != null) {
            scale = getContainer().getScaleX(drawableMatrix)
            scaleY = scale
        } else {
            scale = 1f
            scaleY = 1f
        }

        // All masks are drawn before any stroke, so DST_OUT clearing removes only background and
        // never outlines drawn for earlier bubbles.
        for (bubble in bubbles) {
            drawBubbleMask(canvas, bubble)
        }
        for (bubble in bubbles) {
            drawBubbleStroke(canvas, bubble, scale)
            //画手写的细节对勾
            for(rect in bubble.handwriteRects){
                strokePaint.color = rightTickColor
                buildRectPath(rect)
                canvas.drawPath(shapePath,strokePaint)
            }
        }
        // Shrinking by 1/scale lets later calls pass image positions multiplied by scale while
        // bitmaps keep their native pixel size; at scale 2 a point at x 100 is passed as 200 and
        // lands at 100 again. There is no save or restore, so the matrix stays on the canvas.
        drawMatrix.reset()
        if (drawableMatrix != null) {
            drawMatrix.postScale(1.0f / scale, 1.0f / scaleY)
        }
        canvas.concat(drawMatrix)
        //画答案标记
        drawAnswerTags(canvas, scale, scaleY)
        //画引导箭头
        if (drawRect != null) {
            drawGuideBitmaps(canvas, drawRect, scale, scaleY)
        }
    }

    /**
     * 绘制引导图标
     * @param canvas Canvas
     * @param viewRect Rect
     * @param scale Float
     * @param scaleY Float
     */
    private fun drawGuideBitmaps(canvas: Canvas, viewRect: Rect, scale: Float, scaleY: Float) {
        // Guides are drawn only for clickable bubbles whose bubbleFlag is 1, and each one chooses
        // down or up placement from the room left below the bubble.
        if (PatchProxy.proxy(arrayOf<Any>(canvas, viewRect, scale, scaleY), this, changeQuickRedirect, false, 6580, arrayOf<Class<*>>(Canvas::class.java, Rect::class.java, Float::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }
        var guideDownBitmap: Bitmap
        var guideUpBitmap: Bitmap
        for (bubble in bubbles) {
            if (bubble.supportClick && bubble.bubbleFlag == 1) {
                guideDownBitmap = this.guideDownBitmap
                // Example: with viewRect.bottom 1000 and a bubble bottom of 900, a 111 px guide
                // plus a 24 px margin needs 135, which is not below 100, so the up bitmap is used
                // instead.
                if (viewRect.bottom - bubble.bounds.bottom > guideDownBitmap.height + DisplayUtils.dpToPx(8.0f)) {
                    // guide is copied to a local so the null check and the call see the same
                    // value.
                    val bubbleGuide = guide
                    if (bubbleGuide != null) {
                        bubbleGuide.drawGuide(canvas, bubble, guideDownBitmap, bitmapPaint, scale, scaleY, GUIDE_DOWN)
                    }
                } else {
                    guideUpBitmap = this.guideUpBitmap
                    val bubbleGuide = guide
                    if (bubbleGuide != null) {
                        bubbleGuide.drawGuide(canvas, bubble, guideUpBitmap, bitmapPaint, scale, scaleY, GUIDE_UP)
                    }
                }
            }
        }
    }

    /**
     * 画边界
     * @param canvas Canvas
     * @param bubble CorrectBubble
     * @param scale Float
     */
    private fun drawBubbleStroke(canvas: Canvas, bubble: CorrectBubble, scale: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, bubble, scale), this, changeQuickRedirect, false, 6581, arrayOf<Class<*>>(Canvas::class.java, CorrectBubble::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }
        // Dividing by scale offsets a canvas scaled by the same factor, so the outline keeps about
        // BubbleStyle.strokeWidth on screen at any zoom.
        strokePaint.strokeWidth = BubbleStyle.strokeWidth / scale
        // A bubble counts as selected when its gravity matches selectedBubbleId or when it is
        // visible, and that choice picks the selected colors in drawBubbleShape.
        val isSelected = bubble.gravity == selectedBubbleId || bubble.visible
        drawBubbleShape(bubble.bounds, bubble.grapType, canvas, strokePaint, isSelected)
    }

    /**
     * 画遮罩
     * @param canvas Canvas
     * @param bubble CorrectBubble
     */
    private fun drawBubbleMask(canvas: Canvas, bubble: CorrectBubble) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, bubble), this, changeQuickRedirect, false, 6582, arrayOf<Class<*>>(Canvas::class.java, CorrectBubble::class.java), Void.TYPE).isSupported) {
            return
        }
        // Hidden bubbles leave the background intact; only visible ones get holes cut.
        if (!bubble.visible) {
            return
        }
        selectedBubbleId = bubble.gravity
        getFillPaint().color = Color.parseColor("#FF000000")
        // DST_OUT with an opaque black source removes the destination wherever the shape covers
        // it, leaving those areas transparent; the mode is cleared afterwards so later fills paint
        // normally.
        getFillPaint().xfermode = clearXfermode

        for (area in bubble.highlightAreas) {
            // With isSelected true, type 1 and type 2 areas are cleared with the fill paint and
            // then outlined with strokePaint, while type 3 areas only clear their tick path.
            drawBubbleShape(area.area, area.grapType, canvas, getFillPaint(), true)
        }
        getFillPaint().xfermode = null
    }

    /**
     * 绘制题目区气泡框
     */
    private fun drawBubbleShape(rect: RectF, type: Int, canvas: Canvas, paint: Paint, isSelected: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(rect, type, canvas, paint, (if (isSelected) 1 else 0).toByte()), this, changeQuickRedirect, false, 6583, arrayOf<Class<*>>(RectF::class.java, Int::class.java, Canvas::class.java, Paint::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any other type draws nothing. The paint argument is the fill paint in the mask pass or
        // strokePaint in the stroke pass, and the branches set strokePaint's color even when it is
        // not the paint drawn with.
        when (type) {
            // 高亮矩形框
            1 -> {
                // When called from the stroke pass, paint and strokePaint are the same object, so
                // the selected branch strokes the outline twice.
                if (isSelected) {
                    strokePaint.color =rectSelectBorderColor
                    canvas.drawRoundRect(rect, CORNER_RADIUS, CORNER_RADIUS, paint)
                    canvas.drawRoundRect(rect,  CORNER_RADIUS,  CORNER_RADIUS, strokePaint)
                } else {
                    // Unselected rects get their own background fill and border color, replacing
                    // whatever color the fill paint held.
                    getFillPaint().color = rectUnselectBgColor
                    canvas.drawRoundRect(rect,  CORNER_RADIUS,  CORNER_RADIUS, getFillPaint())
                    strokePaint.color =rectUnselectBorderColor
                    canvas.drawRoundRect(rect,  CORNER_RADIUS,  CORNER_RADIUS, strokePaint)
                }
            }
            // 对号
            3 -> {
                strokePaint.color = rightTickColor
                buildRectPath(rect)
                // Drawn with the passed paint, so in the mask pass the tick shape is cleared and
                // in the stroke pass it is stroked in the tick color.
                canvas.drawPath(shapePath, paint)
            }
            // 错误标记
            2 -> {
                // shapePath is rebuilt here, so it must be drawn before another build call
                // replaces it.
                buildArrowPath(rect)

                strokePaint.color =wrongRingColor
                // Unselected marks are filled with wrongBgColor first, then drawn with the passed
                // paint on top.
                if (isSelected) {
                    canvas.drawPath(shapePath, paint)
                    canvas.drawPath(shapePath, strokePaint)
                } else {
                    getFillPaint().color = wrongBgColor
                    canvas.drawPath(shapePath, getFillPaint())
                    canvas.drawPath(shapePath, paint)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 构造错误标记对应的path
     * @param rf 错误标记对应的矩形框
     */
    private fun buildArrowPath(rf: RectF) {
        if (PatchProxy.proxy(arrayOf<Any>(rf), this, changeQuickRedirect, false, 6584, arrayOf<Class<*>>(RectF::class.java), Void.TYPE).isSupported) {
            return
        }
        shapePath.reset()
        val w = rf.right - rf.left
        val h = rf.bottom - rf.top
        // A box more than 1.5 times as wide as it is tall uses the light path set; otherwise the
        // bold set is used.
        val isLight = w / h > 1.5f //宽度是否够大
        val arrowPaths = if (isLight) BubbleStyle.stylePathsLight else BubbleStyle.stylePathsBold

        //求相对于单位坐标系放缩得倍数
        val kX = w / if (isLight) 126.0f else 75.0f
        val kY = h / if (isLight) 40.0f else 60.0f
        // Points are scaled first and then offset from the box's top-left corner.
        appendPathPoints(arrowPaths, rf.left, rf.top, kX, kY)
    }

    /**
     * 构造对号对应的path
     * @param rf 对号对应的矩形框
     */
    private fun buildRectPath(rf: RectF) {
        if (PatchProxy.proxy(arrayOf<Any>(rf), this, changeQuickRedirect, false, 6585, arrayOf<Class<*>>(RectF::class.java), Void.TYPE).isSupported) {
            return
        }
        shapePath.reset()
        val w = rf.width()
        val h = rf.height()
        val x = rf.left
        val y = rf.top
        val paths = BubbleStyle.handwritePaths
        //求相对于单位坐标系放缩得倍数
        val kX = w / 46.0f
        val kY = h / 28.0f
        appendPathPoints(paths, x, y, kX, kY)
    }

    /**
     * 将2维数据内的点添加至shapePath内
     * @param points Array<FloatArray> 2维数据
     * @param x Float 起点坐标X
     * @param y Float 起点坐标y
     * @param kX Float X轴方向放缩系数
     * @param kY Float Y轴方向放缩系数
     */
    private fun appendPathPoints(points: Array<FloatArray>, x: Float, y: Float, kX: Float, kY: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(points, x, y, kX, kY), this, changeQuickRedirect, false, 6586, arrayOf<Class<*>>(Array<FloatArray>::class.java, Float::class.java, Float::class.java, Float::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }
        // The first entry becomes a moveTo using its first two values. Every later entry becomes a
        // cubic curve and needs at least six values: two control points and an end point. An empty
        // array leaves shapePath as the caller reset it.
        var i = 0
        for(pts in points){
            if (i == 0) {
                // Example: x 10, kX 2 and pts[0] 5 place the start at 10 + 5 * 2 = 20.
                shapePath.moveTo(x + pts[0] * kX, y + pts[1] * kY)
            } else {
                shapePath.cubicTo(
                    x + pts[0] * kX,
                    y + pts[1] * kY,
                    x + pts[2] * kX,
                    y + pts[3] * kY,
                    x + pts[4] * kX,
                    y + pts[5] * kY
                )
            }
            i++
        }
    }

    /**
     * Scratch path shared by the two build methods and the draw calls that follow them.
     */
    private val shapePath: Path = Path()

    /**
     * 画答案上的序号及融合答案标记
     * @param canvas Canvas
     */
    private fun drawAnswerTags(canvas: Canvas, scale: Float, scaleY: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, scale, scaleY), this, changeQuickRedirect, false, 6587, arrayOf<Class<*>>(Canvas::class.java, Float::class.java, Float::class.java), Void.TYPE).isSupported) {
            return
        }
        // An empty list or a missing tag bitmap ends the method before any number tag is drawn, so
        // a failed decode of answerTagBitmap also hides the numbers.
        if (bubbles.isEmpty()) {
            return
        }
        // The filter stays set on the canvas after this method returns.
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val tag = answerTagBitmap ?: return
        // Scaled to the canvas density, unlike the plain width and height used for the number
        // bitmaps below.
        val tagW = tag.getScaledWidth(canvas)
        val tagH = tag.getScaledHeight(canvas)
        val offset = Rect()
        val textOffset = DisplayUtils.dpToPx(2.0f)
        val pos = RectF()
        for (bubble in bubbles) {
            if (bubble.visible) {
                val text = bubble.text
                // offset receives the text's bounds relative to its baseline; its height and
                // bottom are used to center the number inside its bitmap.
                getTextPaint().getTextBounds(text, 0, text.length, offset)
                val textH = offset.height().toFloat()
                val curRect = bubble.displayRect
                //错误,正确标记
                if (1 == bubble.status) {
                    val numberDown = wrongNumberDownBitmap
                    if (numberDown != null) {
                        // The down bitmap is used when the display rect's top is greater than its
                        // height; otherwise the up bitmap is drawn. A missing down bitmap skips
                        // both, even if the up one loaded.
                        if (curRect.top > numberDown.height) {
                            // Horizontally centered on the display rect. The bitmap's bottom edge
                            // sits at arrowWidth * scaleY, and the text baseline is lifted from
                            // offsetY * scaleY by half the text height, its bottom extent and 2
                            // dp.
                            canvas.drawBitmap(numberDown, curRect.centerX() * scale - numberDown.width / 2, bubble.arrowWidth * scaleY - numberDown.height, drawPaint)
                            canvas.drawText(bubble.text, curRect.centerX() * scale, bubble.offsetY * scaleY - textH / 2 - offset.bottom - textOffset, getTextPaint())
                        } else {
                            val numberUp = wrongNumberUpBitmap
                            if (numberUp != null) {
                                // The top edge sits at arrowHeight * scaleY, and the baseline lies
                                // half the bitmap height plus half the text height below it.
                                canvas.drawBitmap(numberUp, curRect.centerX() * scale - numberUp.width / 2, bubble.arrowHeight * scaleY, drawPaint)
                                canvas.drawText(
                                    bubble.text,
                                    curRect.centerX() * scale,
                                    bubble.arrowHeight * scaleY + numberUp.height / 2 + textH / 2,
                                    getTextPaint()
                                )
                            }
                        }
                    }
                } else {
                    // Same placement rules as the wrong-number branch, using the correct-number
                    // bitmaps.
                    val numberDown = correctNumberDownBitmap
                    if (numberDown != null) {
                        if (curRect.top > numberDown.height) {
                            canvas.drawBitmap(numberDown, curRect.centerX() * scale - numberDown.width / 2, bubble.arrowWidth * scaleY - numberDown.height, drawPaint)
                            canvas.drawText(bubble.text, curRect.centerX() * scale, bubble.offsetY * scaleY - textH / 2 - offset.bottom - textOffset, getTextPaint())
                        } else {
                            val numberUp = correctNumberUpBitmap
                            if (numberUp != null) {
                                canvas.drawBitmap(numberUp, curRect.centerX() * scale - numberUp.width / 2, bubble.arrowHeight * scaleY, drawPaint)
                                canvas.drawText(
                                    bubble.text,
                                    curRect.centerX() * scale,
                                    bubble.arrowHeight * scaleY + numberUp.height / 2 + textH / 2,
                                    getTextPaint()
                                )
                            }
                        }
                    }
                }
            }
            //融合答案标记
            if (bubble.grapType == 1 && showFuseTag) {
                // Drawn for every type 1 bubble while showFuseTag is set, visible or not, and only
                // when both gaps exceed the tag size plus 2 dp. For example, tagH 48 and
                // textOffset 6 need arrowWidth - cornerRadius above 54.
                if (bubble.arrowWidth - bubble.cornerRadius > tagH + textOffset && bubble.padding - bubble.arrowHeight > tagW + textOffset) {
                    // The tag's right edge sits 2 dp left of offsetX * scale, and its bottom 2 dp
                    // above arrowWidth * scaleY.
                    canvas.drawBitmap(tag, bubble.offsetX * scale - tagW - textOffset, bubble.arrowWidth * scaleY - textOffset - tagH, drawPaint)
                }
            }
        }
    }

    /**
     * A supported PatchProxy result replaces the bitmap; otherwise the first access decodes it
     * through the lazy below and later accesses reuse it.
     */
    private val guideUpBitmap: Bitmap
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6569, arrayOf<Class<*>>(), Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap
            }
            return guideUpBitmapLazy.value
        }

    private val guideDownBitmap: Bitmap
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6570, arrayOf<Class<*>>(), Bitmap::class.java)
            if (result.isSupported) {
                return result.result as Bitmap
            }
            return guideDownBitmapLazy.value
        }

    /**
     * Handed to the guide for drawing the arrow bitmaps; the tag bitmaps use drawPaint instead.
     */
    private val bitmapPaint: Paint

    /** 答案标记图  */
    private var answerTagBitmap: Bitmap? = null
    //正确序号
    private var correctNumberDownBitmap: Bitmap? = null
    /**
     * Each number bitmap has a down and an up variant, chosen in drawAnswerTags by the room above
     * the display rect. They stay null when a decode in init fails before reaching them.
     */
    private var correctNumberUpBitmap: Bitmap? = null
    //错误序号
    private var wrongNumberDownBitmap: Bitmap? = null
    private var wrongNumberUpBitmap: Bitmap? = null

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access belongs on the drawing
     * thread; the decode targets 120 x 37 dp.
     */
    private val guideUpBitmapLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6609, arrayOf<Class<*>>(), Bitmap::class.java)
        if (result.isSupported) {
            return@lazy result.result as Bitmap
        }
        BitmapUtils2.decodeResource(getContext(), R.drawable.correct_guide_top, DisplayUtils.dpToPx(120.0f), DisplayUtils.dpToPx(37.0f))
    }

    private val guideDownBitmapLazy=lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6607, arrayOf<Class<*>>(), Bitmap::class.java)
        if (result.isSupported) {
            return@lazy result.result as Bitmap
        }
        BitmapUtils2.decodeResource(getContext(), R.drawable.correct_guide_bottom, DisplayUtils.dpToPx(120.0f), DisplayUtils.dpToPx(37.0f))
    }

    /**
     * Used only in the mask pass to punch holes in the drawer background.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Each color below follows the same pattern: a lazy that resolves the resource color on first
     * access, and a getter that returns it unless the PatchProxy check supplies a value.
     */
    private val drawerBgColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6593, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_drawer_bg_color)
    }
    private val drawerBgColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6571, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return drawerBgColorLazy.value
    }

    private val rightTickColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6601, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_right_tick_color)
    }
    /**
     * Also colors the handwrite ticks drawn in draw.
     */
    private val rightTickColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6572, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return rightTickColorLazy.value
    }

    private val rectSelectBorderColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6595, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_rect_select_border_color)
    }
    /**
     * Outline color for selected type 1 rects.
     */
    private val rectSelectBorderColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6573, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return rectSelectBorderColorLazy.value
    }

    private val rectUnselectBgColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6597, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_rect_unselect_bg_color)
    }
    /**
     * Fill under unselected type 1 rects.
     */
    private val rectUnselectBgColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6574, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return rectUnselectBgColorLazy.value
    }

    private val rectUnselectBorderColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6599, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_rect_unselect_border_color)
    }
    private val rectUnselectBorderColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6575, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return rectUnselectBorderColorLazy.value
    }

    private val wrongRingColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6605, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_wrong_ring_color)
    }
    /**
     * Set for wrong marks whether they are selected or not.
     */
    private val wrongRingColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6576, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return wrongRingColorLazy.value
    }

    private val wrongBgColorLazy= lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6603, arrayOf<Class<*>>(), Int::class.javaObjectType)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        ContextCompat.getColor(getContext(), R.color.correct_wrong_bg_color)
    }

    /**
     * Fill under unselected wrong marks, drawn before the passed paint.
     */
    private val wrongBgColor:Int get() {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6577, arrayOf<Class<*>>(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return wrongBgColorLazy.value
    }

    companion object {
        /**
         * Exposes the down-guide code outside the class while the constants stay private.
         */
        val guideDownType: Int
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6591, arrayOf<Class<*>>(), Int::class.java)
                if (result.isSupported) {
                    return result.result as Int
                }
                return GUIDE_DOWN
            }

        /**
         * Read by every PatchProxy.proxy call in this class, including those in the lazies and
         * getters.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val GUIDE_UP = 1
        private const val GUIDE_DOWN = 2
        /**
         * Computed once when the companion is initialized, using the display density at that
         * moment.
         */
        private val CORNER_RADIUS = DisplayUtils.dpToPx(4.0f).toFloat()
    }

    /**
     * Runs after all the property initializers above, since it is the last initializer in the
     * class body.
     */
    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = ContextCompat.getColor(context, com.syronix.pay.R.color.red)
        // A zero width draws a hairline until drawBubbleStroke sets the real width.
        strokePaint.strokeWidth = 0f
        strokePaint.strokeCap = Paint.Cap.ROUND
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The guide used by drawGuideBitmaps for every arrow.
        guide = CorrectGuideImpl()
        getTextPaint().textSize = DisplayUtils.spToPx(14.0f).toFloat()
        // Decoding stops at the first OutOfMemoryError. Bitmaps decoded before it are kept and the
        // rest stay null, which drawAnswerTags checks before drawing.
        try {
            answerTagBitmap = BitmapUtils2.decodeResource(getContext(), R.drawable.search_fuse_answer_tag, DisplayUtils.dpToPx(36.0f), DisplayUtils.dpToPx(16.0f))
            correctNumberDownBitmap = BitmapUtils2.decodeResource(getContext(), R.drawable.correct_number_down, DisplayUtils.dpToPx(28.0f), DisplayUtils.dpToPx(23.0f))
            correctNumberUpBitmap = BitmapUtils2.decodeResource(getContext(), R.drawable.correct_number_up, DisplayUtils.dpToPx(28.0f), DisplayUtils.dpToPx(23.0f))
            wrongNumberDownBitmap = BitmapUtils2.decodeResource(getContext(), R.drawable.wrong_number_down, DisplayUtils.dpToPx(28.0f), DisplayUtils.dpToPx(23.0f))
            wrongNumberUpBitmap = BitmapUtils2.decodeResource(getContext(), R.drawable.wrong_number_up, DisplayUtils.dpToPx(28.0f), DisplayUtils.dpToPx(23.0f))
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
    }
}
