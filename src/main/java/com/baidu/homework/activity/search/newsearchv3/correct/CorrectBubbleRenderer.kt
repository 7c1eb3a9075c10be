/*
 * Draws the correction overlay on top of a page image: a darkening mask with holes cut over bubble
 * highlight areas, outlines and shapes for each bubble, and then badges, bracket icons, tags and
 * guide arrows. `draw` is the single entry point and runs four passes in a fixed order: mask, hole
 * cutting, bubble outlines in image coordinates, then a counter-scaled canvas for the decorations.
 * The paints and `sharedPath` are shared mutable state, so every branch sets the colour, width and
 * transfer mode it needs before drawing. Bitmaps come from two places: the constructor decodes
 * some eagerly and may leave them null after a memory failure, while others are decoded once on
 * first use through `lazy`.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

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
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.baidu.homework.R
import com.baidu.homework.activity.search.correct.CorrectBubble
import com.baidu.homework.activity.search.correct.CorrectGuideImpl
import com.baidu.homework.activity.search.newsearchv3.base.BubbleDecorator
import com.baidu.homework.common.utils.BitmapUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.imp.ext.dp2px
import com.baidu.homework.common.utils.DeviceUtils
import app.display2.DisplayUtils

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Bubbles, the mask paint, `textPaint`, the container and `correctGuide` all come from
 * `BubbleDecorator`. This class only supplies the drawing for them and keeps `fuseContainer` so it
 * can reach its label container.
 */
class CorrectBubbleRenderer @JvmOverloads constructor(
    context: Context,
    private val fuseContainer: ImageDecorV2FuseContainer
) :BubbleDecorator<CorrectGuideImpl, CorrectBubble>(context, fuseContainer){

    /**
     * Outline paint shared by all bubble shapes; its colour and width are overwritten in
     * `drawQuad` and `draw` before each use, so the values set here only hold until the first
     * draw.
     */
    private val strokePaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.CO6)
        strokeWidth = 0f
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Stroke drawn under a white outline to act as its shadow; `drawQuad` switches its width
     * between `STROKE_WIDTH_THIN` and `STROKE_WIDTH_THICK`.
     */
    private val shadowPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#29000000")
        strokeWidth = STROKE_WIDTH_THIN
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Used for both the filled badge circle and its centred white digit, so `drawCountBadge`
     * resets the colour between the two draws.
     */
    private val textPaint2 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = COLOR_WHITE
        typeface = Typeface.DEFAULT_BOLD
        textSize = DisplayUtils.spToPx(context, 9f).toFloat()
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }
    /**
     * Every branch in this class that tests `isNewStyle` reads this fixed value.
     */
    private val isNewStyle = true
    private val cornerRadius: Float = DisplayUtils.dpToPx(context, 4f).toFloat()
    /**
     * Both widths are recomputed in `draw` for every bubble, divided by the current scale, so
     * these initial values are replaced before the outlines are drawn.
     */
    private var strokeWidthSelected: Float = DisplayUtils.dpToPx(context, 1.5f).toFloat()
    private var strokeWidthNormal: Float =  DisplayUtils.dpToPx(context, 0.5f).toFloat()

    /**
     * Base width for the type 3 path, multiplied by `computeScale` in the new style.
     */
    private val arrowStrokeWidth: Float = DisplayUtils.dpToPx(context, 2f).toFloat()

    // 选中气泡的ID
    @JvmField
    var selectedBubbleId: Int = 0

    /**
     * When true, type 1 bubbles get their explanation label or tag in `drawCountBadgesAndTags`.
     */
    @JvmField
    var labelShown: Boolean = false

    /**
     * `padding` is reset to this at the start of every `draw` and is used as the gap between
     * icons, text and bubble edges.
     */
    private val defaultPadding: Int = DisplayUtils.dpToPx(context, 2f).toInt()
    private val textRadius: Float = DisplayUtils.dpToPx(context, 7f).toFloat()
    /**
     * Used as the badge circle's diameter, so the radius is 8dp; `x + 2 * y` is also the extra
     * horizontal space kept for the badge next to labels.
     */
    private val x: Int = DisplayUtils.dpToPx(context, 16f).toInt()
    /**
     * Inset of the badge from the bubble's right and bottom edges.
     */
    private val y: Int = DisplayUtils.dpToPx(context, 2f).toInt()
    //是否有选中的气泡
    private var hasSelection: Boolean = false
    /**
     * Decides whether labels go through the container's label view on tablets or are painted
     * directly on the canvas on phones.
     */
    private val isTablet = DeviceUtils.isPad(context)

    private val guidePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Becomes true once the label container has children; nothing in this class sets it back, and
     * it is passed on to `processLabel`.
     */
    private var labelMode = false

    /**
     * Reused on every draw; when `draw` gets a null rect it keeps the previous values, and before
     * any non-null rect has arrived it is all zeros, so the mask covers nothing.
     */
    @JvmField
    val tempRect = Rect()
    private val localMatrix = Matrix()

    /**
     * These icons and `tagBitmap` stay null if decoding runs out of memory in `init`, which is why
     * every use checks them first.
     */
    private var iconBottomRed: Bitmap? = null
    private var iconBottomBlue: Bitmap? = null
    private var iconTopRed: Bitmap? = null
    private var iconTopBlue: Bitmap? = null
    private var tagBitmap: Bitmap? = null
    @JvmField
    var labelDrawer: BubbleAnimator? = null
    /**
     * Reset to `defaultPadding` at the start of each draw.
     */
    private var padding: Int = defaultPadding
    // 遮罩颜色
    private val COLOR_MASK_DARK = Color.parseColor("#3D000000")
    private val COLOR_MASK_SELECTED = Color.parseColor("#1F000000")
    private val COLOR_MASK_SELECTED_DARK = Color.parseColor("#3D000000")
    private val COLOR_OVERLAY_LIGHT = Color.parseColor("#29141414")
    private val COLOR_TRANSPARENT = Color.parseColor("#00000000")

    /**
     * Sets up the guide helper and decodes the fixed-size icons at their dp sizes. The decodes run
     * one after another inside a single try, so a memory failure keeps that bitmap and every later
     * one null, including `labelDrawer`.
     */
    init {
        correctGuide = CorrectGuideImpl()
        try {
            tagBitmap = BitmapUtils2.decodeResource(
                context,
                R.drawable.activity_multi_view_topic_label,
                DisplayUtils.dpToPx(context, 36f),
                DisplayUtils.dpToPx(context, 16f)
            )
            iconBottomRed = BitmapUtils2.decodeResource(
                context,
                R.drawable.nonstd_bracket_icon1,
                DisplayUtils.dpToPx(context, 28f),
                DisplayUtils.dpToPx(context, 23f)
            )
            iconBottomBlue = BitmapUtils2.decodeResource(
                context,
                R.drawable.nonstd_bracket_item_icon_blue,
                DisplayUtils.dpToPx(context, 28f),
                DisplayUtils.dpToPx(context, 23f)
            )
            iconTopRed = BitmapUtils2.decodeResource(
                context,
                R.drawable.nonstd_bracket_icon_up,
                DisplayUtils.dpToPx(context, 28f),
                DisplayUtils.dpToPx(context, 23f)
            )
            iconTopBlue = BitmapUtils2.decodeResource(
                context,
                R.drawable.nonstd_bracket_icon_up_blue,
                DisplayUtils.dpToPx(context, 28f),
                DisplayUtils.dpToPx(context, 23f)
            )
            labelDrawer = BubbleAnimator(context, false)
        } catch (e: OutOfMemoryError) {
            // The error is only logged; drawing goes on, and the null checks skip whatever failed
            // to load.
            e.printStackTrace()
        }

    }

    /**
     * Draws the whole overlay. `rect` sets the mask size, and when it is non-null it also turns on
     * guide arrows. Order matters: the mask has to exist before holes can be cut into it, and the
     * decorations are drawn after the canvas is counter-scaled so that their pixel sizes ignore
     * the image zoom.
     */
    override fun draw(canvas: Canvas, rect: Rect?) {
        // `textPaint` is inherited; its size is set here because the bracket labels measure and
        // draw text with it later in the same call.
        textPaint.textSize = TEXT_SIZE_SMALL
        padding = defaultPadding
        // `apply` returns `tempRect` itself, so `localRect` is the shared field and not a copy.
        val localRect = tempRect.apply {
            if (rect != null) set(rect)
        }

        // A bubble's `visible` flag marks it as selected here: one visible bubble is enough to
        // switch the whole overlay into selection mode.
        hasSelection = false
        bubbles.forEach {
            if (it.visible) hasSelection = true
        }

        // 遮罩颜色
        val maskColor:Int
        // New style: the darker mask while something is selected, the lighter one otherwise; old
        // style always uses `COLOR_MASK_DARK`.
        if (isNewStyle) {
            maskColor = if (hasSelection) COLOR_MASK_SELECTED_DARK else COLOR_MASK_SELECTED
        } else {
            maskColor = COLOR_MASK_DARK
        }
        // Paints a full-size layer over the image in the colour chosen above; the next pass cuts
        // holes into this layer.
        shadowPaint.color = when {
            hasSelection && !isNewStyle -> COLOR_OVERLAY_LIGHT
            hasSelection && isNewStyle -> maskColor
            !hasSelection && !isNewStyle -> COLOR_TRANSPARENT
            !hasSelection && isNewStyle ->maskColor
            else -> COLOR_OVERLAY_LIGHT
        }
        // Draws from the origin to the rect's right and bottom, so the mask covers the image area
        // given by `rect`.
        canvas.drawRect(0f, 0f, localRect.right.toFloat(), localRect.bottom.toFloat(), shadowPaint)

        // 提前获取矩阵参数，纵向沿用横向缩放
        val matrix = container.drawableMatrix
        // When there is no drawable matrix the scale falls back to 1; the vertical scale always
        // reuses the horizontal one.
        val scaleX = matrix?.let { container.getScaleX(it) }  ?:1f
        val scaleY = scaleX

        // 新版本无选中时处理全部气泡
        bubbles.forEach { label ->
            if (isNewStyle && hasSelection && !label.visible){
                // With a selection in the new style, only the selected bubbles get holes; with
                // nothing selected, every bubble is opened.
                return@forEach
            }
            // 否则，只处理选中气泡
            if (!isNewStyle && !label.visible){
                // The old style only ever opens visible bubbles.
                return@forEach
            }
            // 选中的气泡需要特殊处理
            if (hasSelection) {
                // 记录选中气泡的ID
                selectedBubbleId = label.gravity
            }
            // 对选中的气泡部分区域进行挖孔
            shadowPaint.setColor(COLOR_BLACK)
            // DST_OUT removes the destination wherever the source is opaque, so drawing with
            // opaque black erases the mask inside each highlight area. The transfer mode is
            // cleared right after, so later draws with `shadowPaint` paint normally.
            shadowPaint.setXfermode(clearXfermode)
            // Passes `isShowStroke = false`, so no shadow stroke is drawn here; type 1 areas still
            // get the white outline from `drawQuad` after the hole is cut.
            label.highlightAreas.forEach {
                drawQuad(it.area, it.grapType, canvas, shadowPaint,
                    isSelected = true, isShowStroke = false)
            }
            shadowPaint.setXfermode(null)
        }

        // 绘制所有气泡
        bubbles.forEach { label ->
            strokeWidthSelected = DisplayUtils.dpToPx(context, 1.5f).toFloat() / scaleX
            // Dividing by `scaleX` keeps the on-screen width fixed under a canvas scaled by
            // `scaleX`. Example: 1.5dp is 4.5px at density 3; with `scaleX` 2 the width is 2.25,
            // which is drawn at 4.5px.
            strokeWidthNormal = DisplayUtils.dpToPx(context, if (isNewStyle) 0.5f else 1.0f).toFloat() / scaleX
            // 绘制气泡轮廓
            drawQuad(label.bounds, label.grapType, canvas, strokePaint2,
                isSelected = label.gravity == selectedBubbleId || label.visible,
                isShowStroke = true)
            // The correct-mark icon comes from `iconLazy`, whose size is fixed at its first use.
            if (label.hasComment) {
                canvas.drawBitmap(iconLazy.value, null, label.commentRect, labelPaint)
            }
            label.handwriteRects.forEach { area ->
                strokePaint2.color = if (isNewStyle) CorrectBubbleColors.COLOR_GREEN_BRIGHT else CorrectBubbleColors.COLOR_GREEN_DARK
                // Each handwriting rectangle gets the same path as type 3 shapes, drawn with the
                // green outline colour set just above.
                buildCheckPath(area)
                canvas.drawPath(sharedPath, strokePaint2)
            }
        }

        // 恢复矩阵
        localMatrix.reset()
        // Multiplies everything drawn afterwards by 1/scale. Later code multiplies bubble
        // coordinates by `scaleX` and `scaleY`, so positions still line up while bitmap and text
        // sizes are no longer zoomed. Without a matrix the identity is concatenated.
        if (matrix != null) {
            localMatrix.postScale(1.0f / scaleX, 1.0f / scaleY)
        }
        canvas.concat(localMatrix)
        // 绘制角标、图标和标签
        drawCountBadgesAndTags(canvas,scaleX,scaleY)
        // 已有讲解标签时记录状态
        if ((fuseContainer.getLabelContainer()?.childCount ?: 0) > 0) {
            // Recorded before the label pass of the next draw reads it; it stays true once set.
            labelMode = true
        }
        // Guide arrows need the real bottom edge, so they are skipped when `rect` is null.
        if (rect != null) {
            drawArrowsAndGuides(canvas, rect, scaleX, scaleY)
        }
    }

    /**
     * 绘制箭头和指引
     */
    private fun drawArrowsAndGuides(canvas: Canvas, rect: Rect, scaleX: Float, scaleY: Float) {
        // Only clickable bubbles with `bubbleFlag` 1 get a guide.
        bubbles.forEach {
            if (!it.supportClick || it.bubbleFlag != 1) {
                return@forEach
            }
            val arrowBitmap: Bitmap = arrowLazy.value
            val arrowHeight =arrowBitmap.getScaledHeight(canvas)
            // The downward arrow is used when the gap below the bubble is larger than 8dp plus the
            // arrow's height. Example: rect bottom 1000, bubble bottom 900, 8dp = 24px and arrow
            // 40px gives 100 > 64, so the downward arrow is drawn with mode 2.
            val openGuidedInWeb = rect.bottom - it.bounds.bottom > DisplayUtils.dpToPx(context, 8f) + arrowHeight
            val correctGuide: CorrectGuideImpl? = correctGuide
            val paint: Paint = guidePaint
            if (openGuidedInWeb) {
                correctGuide?.drawGuide(canvas, it, arrowBitmap, paint, scaleX, scaleY, 2)
            } else {
                // Otherwise the vertically flipped bitmap is used and mode 1 is passed to
                // `drawGuide`.
                val arrowUpBitmap: Bitmap = arrowUpLazy.value
                correctGuide?.drawGuide(canvas, it, arrowUpBitmap, paint, scaleX, scaleY, 1)
            }
        }
    }
    /**
     * Draws a filled circle with centred white text in the bubble's lower-right corner, in the
     * counter-scaled canvas. `textHeight` is the measured text height used to place the baseline.
     */
    private fun drawCountBadge(
        tempBounds: RectF, text: String, canvas: Canvas, scaleX: Float, scaleY: Float, textHeight: Float, colorStr: String
    ) {
        // The badge is skipped unless both sides of the bubble exceed `x + y` (18dp), so small
        // bubbles get no badge.
        if (tempBounds.height() > (x + y) && tempBounds.width() > (x + y)) {
            val radius = x / 2f
            textPaint2.color = Color.parseColor(colorStr)
            val metrics = textPaint2.fontMetrics

            // Example at density 2 with `scaleX` 1.5 and right edge 200: 300 − 16 − 4 − 2 = 278px.
            val circleCenterX = tempBounds.right * scaleX - radius - y - DisplayUtils.spToPx(context, 1f)
            // The centre sits one radius plus the `y` inset above the scaled bottom edge.
            val circleCenterY = tempBounds.bottom * scaleY - y - radius

            canvas.drawCircle(circleCenterX, circleCenterY, radius, textPaint2)
            textPaint2.color = Color.WHITE
            // Because `textAlign` is CENTER, the x coordinate is the circle's centre. The baseline
            // is shifted down by the radius minus the text height, plus the font descent.
            canvas.drawText(
                text,
                circleCenterX,
                circleCenterY + radius - textHeight + metrics.descent,
                textPaint2
            )
        }
    }

    /**
     * Draws one bubble shape by `type`: 1 is a rounded rectangle, 2 and 5 are a scaled path, 3 is
     * the check path; any other type draws nothing. `paint` decides the effect: `draw` passes the
     * clearing mask paint to cut holes and `strokePaint2` to outline.
     */
    private fun drawQuad(area: RectF, type: Int, canvas: Canvas, paint: Paint,
                         isSelected: Boolean, isShowStroke: Boolean){
        // In the new style with nothing selected, every bubble is drawn as if opened but with the
        // thin widths.
        val isNewSize = isNewStyle && !hasSelection
        val strokePaint = strokePaint2
        // 设置描边宽度
        if (isSelected && !isNewSize) {
            // A thick stroke is used only when a selection exists and this bubble counts as
            // selected.
            strokePaint.strokeWidth = strokeWidthSelected
        } else {
            strokePaint.strokeWidth = strokeWidthNormal
        }
        val shadowPaint = shadowPaint
        // `shadowPaint` is inherited and shared with the mask, so its colour may be changed here;
        // `draw` sets it back to black before each hole pass.
        when(type){
            1 -> {
                val radius = cornerRadius
                val strokeWidth = STROKE_WIDTH_THIN
                val strokeShadowPaint = shadowPaint2

                // Open state: shadow stroke underneath, then `paint` (which cuts the hole in the
                // first pass), then the white outline on top.
                if (isSelected || isNewSize){//挖洞显示
                    strokePaint.color = Color.WHITE
                    if (isShowStroke) {
                        // Selected bubbles get the thick shadow; the unselected new-style case
                        // keeps the thin one.
                        strokeShadowPaint.strokeWidth = if (!isNewSize) STROKE_WIDTH_THICK else strokeWidth
                        canvas.drawRoundRect(area, radius, radius, strokeShadowPaint)
                    }
                    canvas.drawRoundRect(area, radius, radius, paint)
                    canvas.drawRoundRect(area, radius, radius, strokePaint)
                }else {//半透明显示
                    // Closed state: in the new style the fill is transparent, otherwise a soft
                    // overlay fills the bubble.
                    shadowPaint.color = if (isNewStyle) COLOR_TRANSPARENT else COLOR_OVERLAY_SOFT
                    canvas.drawRoundRect(area, radius, radius, shadowPaint)
                    if (isShowStroke && isNewStyle){
                        strokeShadowPaint.strokeWidth = strokeWidth
                        canvas.drawRoundRect(area, radius, radius, strokeShadowPaint)
                    }
                    strokePaint.color = if (isNewStyle) Color.WHITE else COLOR_WHITE_HALF
                    canvas.drawRoundRect(area, radius, radius, strokePaint)
                }
            }
            // The two paths have different proportions, so a wide area (ratio > 1.5) uses the
            // large path and anything else uses the small one. Example: a 300×100 area has ratio
            // 3, takes the large path and is scaled by 300/2041 and 100/832.
            2, 5 -> {
                sharedPath.reset()
                val cw = area.width() / area.height() > 1.5
                val paths = if (cw) {
                    CorrectBubbleColors.BUBBLE_PATH_LARGE
                } else {
                    CorrectBubbleColors.BUBBLE_PATH_SMALL
                }
                // `sharedPath` was reset just above, and `buildPath` appends to it.
                buildPath(
                    paths, area.left, area.top,
                    area.width() / (if (cw) 2041f else 1060f),
                    area.height() / (if (cw) 832f else 969f)
                )
                strokePaint.color = if (isNewStyle) COLOR_RED else COLOR_RED_LIGHT
                // 根据缩放级别调整描边宽度
                if (isNewStyle) {
                    // In the new style the width becomes 1.5dp times `computeScale`, replacing the
                    // width chosen at the top of this method.
                    val strokeWidth = DisplayUtils.dpToPx(context, 1.5f)
                    val currentScale = BubbleDecorator.computeScale(this)
                    strokePaint.strokeWidth = currentScale * strokeWidth
                }

                // Selected paths are drawn with `paint` and then outlined; unselected ones first
                // get a faint red tint from `shadowPaint` and are then drawn with `paint`.
                if (isSelected) {
                    canvas.drawPath(sharedPath, paint)
                    canvas.drawPath(sharedPath, strokePaint)
                } else {
                    shadowPaint.color = COLOR_RED_TINT
                    canvas.drawPath(sharedPath, shadowPaint)
                    canvas.drawPath(sharedPath, paint)
                }
            }
            3 -> {
                strokePaint.color = if (isNewStyle) CorrectBubbleColors.COLOR_GREEN_BRIGHT else CorrectBubbleColors.COLOR_GREEN_DARK
                // The old style keeps the plain `arrowStrokeWidth`.
                val currentScale = if (isNewStyle) BubbleDecorator.computeScale(this) else 1f
                strokePaint.strokeWidth = arrowStrokeWidth * currentScale

                buildCheckPath(area)
                // Only `paint` draws this path; the green colour and width are set on
                // `strokePaint2`, which is the paint passed in during the outline pass.
                canvas.drawPath(sharedPath, paint)
            }
        }
    }



    /**
     * Used to erase the mask inside highlight areas.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    /**
     * Decoded once on first use. The target size is density × `computeScale` × 0.6 and is fixed
     * afterwards. Example: density 3 and scale 1 give 31×3×0.6 = 55.8 → 55 by 16×3×0.6 = 28.8 →
     * 28.
     */
    private val iconLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val baseScale = 0.6f // 基础缩放比例
        val scale = BubbleDecorator.computeScale(this) * baseScale
        val density = context.resources.displayMetrics.density
        // 计算目标尺寸
        val scaledWidth = (31f * density * scale).toInt()
        val scaledHeight = (16f * density * scale).toInt()
        BitmapUtils2.decodeResource(
            context,
            R.drawable.keyboard_style_v4_correct,
            scaledWidth,
            scaledHeight
        )
    }
    /**
     * Icon for type 5 bubbles; sized the same way as `iconLazy` from 24×18 and cached after the
     * first access.
     */
    private val cornerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val baseScale = 0.6f // 基础缩放比例
        val scale = BubbleDecorator.computeScale(this) * baseScale
        val density = context.resources.displayMetrics.density
        // 计算目标尺寸
        val scaledWidth = (24f * density * scale).toInt()
        val scaledHeight = (18f * density * scale).toInt()
        BitmapUtils2.decodeResource(
            context,
            R.drawable.activity_item_multiview_corner_correct,
            scaledWidth,
            scaledHeight
        )
    }

    /**
     * Resets `sharedPath` and fits `CORNER_PATH` into `area` by dividing its size by 46 and 28.
     * Example: a 92×56 area gives scale 2 on both axes.
     */
    private fun buildCheckPath(area: RectF) {
        sharedPath.reset()
        // 提前计算缩放因子
        val scaleX = area.width() * 1.0f / 46f
        val scaleY = area.height() * 1.0f / 28f
        buildPath(
            CorrectBubbleColors.CORNER_PATH, area.left, area.top,
            scaleX, scaleY
        )
    }

    /**
     * 第一组坐标为起点，其余每组六个值为一段三次贝塞尔曲线
     */
    private fun buildPath(points: Array<FloatArray>, offsetX: Float, offsetY: Float, scaleX: Float, scaleY: Float) {
        // The first entry must hold a point for `moveTo`; every later entry must hold six values
        // for one cubic segment. Each value is scaled and then offset to the area's top-left
        // corner. Nothing here resets the path, so callers reset it first.
        for (i in points.indices) {
            val point = points[i]
            if (i == 0) {
                sharedPath.moveTo(point[0] * scaleX + offsetX, point[1] * scaleY + offsetY)
            } else {
                sharedPath.cubicTo(
                    point[0] * scaleX + offsetX, point[1] * scaleY + offsetY,
                    point[2] * scaleX + offsetX, point[3] * scaleY + offsetY,
                    point[4] * scaleX + offsetX, point[5] * scaleY + offsetY
                )
            }
        }
    }

    /**
     * Single path object reused by every shape to avoid allocating while drawing; only one shape
     * is built and drawn at a time.
     */
    private val sharedPath = Path()

    /**
     * Downward guide arrow; like the other lazy icons, its size is fixed at its first use.
     */
    private val arrowLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val baseScale = 0.6f // 基础缩放比例

        val scale = BubbleDecorator.computeScale(this) * baseScale
        val density = context.resources.displayMetrics.density
        // 计算目标尺寸
        val scaledWidth = (25f * density * scale).toInt()
        val scaledHeight = (26f * density * scale).toInt()
        BitmapUtils2.decodeResource(
            context,
            R.drawable.keyboard_style_v4_correct_arrows,
            scaledWidth,
            scaledHeight
        )
    }

    // 向上的指引箭头
    private val arrowUpLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Reading this forces `arrowLazy`, so both arrows end up the same size.
        val arrow = arrowLazy.value
        // Scaling y by −1 mirrors the bitmap vertically; `createBitmap` with `filter` true makes a
        // new bitmap and leaves the cached arrow unchanged.
        val flip = Matrix().apply { postScale(1f, -1f) }
        Bitmap.createBitmap(arrow, 0, 0, arrow.width, arrow.height, flip, true)
    }

    /**
     * Called three times per type 5 bubble, but `lazy` decodes it only once.
     */
    private fun getCornerBitmap(): Bitmap {
        return cornerLazy.value
    }

    /**
     * 绘制计数角标、括号图标和标签
     */
    private fun drawCountBadgesAndTags(
        canvas: Canvas,
        scaleX: Float,
        scaleY: Float
    ) {
        // Runs on the counter-scaled canvas, so every bubble coordinate is multiplied by `scaleX`
        // or `scaleY`.
        if (bubbles.isEmpty()) {
            return
        }
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas from
        // here on.
        canvas.drawFilter=PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // With no tag bitmap (failed decode), the whole pass returns, so badges and bracket icons
        // are skipped as well.
        val tagBmp = tagBitmap ?: return
        val borderWidth = tagBmp.getScaledWidth(canvas)
        val borderHeight = tagBmp.getScaledHeight(canvas)
        val tempTextBounds = Rect()
        // For each bubble: a badge or bracket icon depending on selection and type, then the label
        // or tag for type 1, then the corner icon for type 5.
        bubbles.forEach { label ->
            val status22 = label.status
            // Badges and icons are placed on `displayRect`, while labels and the type 5 icon use
            // `bounds`.
            val tempBounds = label.displayRect
            val borderColor = label.bounds
            val type = label.grapType
            // Selection here means the bubble's `visible` flag, the same as in `draw`.
            val selected = label.visible
            val labelTextPaint = textPaint2

            // 处理选中状态的Label（标签绘制）
            if (selected) {
                // 绘制标签文本背景
                if (isNewStyle) {
                    when (type) {
                        1 -> {
                            val text = label.text
                            labelTextPaint.textSize = DisplayUtils.spToPx(context, 9f).toFloat()
                            labelTextPaint.getTextBounds(text, 0, text.length, tempTextBounds)
                            // `status` 1 picks the first colour string; any other status picks the
                            // second.
                            drawCountBadge(
                                tempBounds,
                                text,
                                canvas,
                                scaleX,
                                scaleY,
                                tempTextBounds.height().toFloat(),
                                if (1 == status22) "#FFF54327" else "#FF0F8FFF"
                            )
                        }
                        else -> {
                            // Non-rectangle types that are selected get a bracket icon with their
                            // text, measured with the 14dp `textPaint`.
                            val text = label.text
                            textPaint.getTextBounds(text, 0, text.length, tempTextBounds)
                            val tempHeight = tempTextBounds.height().toFloat()
                            // `status` 1 uses the top icons; any other status uses the bottom
                            // ones.
                            if (1 == status22) {
                                if (iconTopRed != null) {
                                    // The red icon is used only when the bubble's top is further
                                    // down than the icon's unscaled height. It is drawn with its
                                    // bottom at `arrowWidth * scaleY`, with the text above it.
                                    if (tempBounds.top > iconTopRed!!.height) {
                                        canvas.drawBitmap(
                                            iconTopRed!!,
                                            tempBounds.centerX() * scaleX - iconTopRed!!.getScaledWidth(canvas) / 2,
                                            label.arrowWidth * scaleY - iconTopRed!!.getScaledHeight(canvas),
                                            labelPaint
                                        )
                                        canvas.drawText(
                                            label.text,
                                            tempBounds.centerX() * scaleX,
                                            label.offsetY * scaleY - tempHeight / 2 - tempTextBounds.bottom - padding,
                                            textPaint
                                        )
                                    } else if (iconTopBlue != null) {
                                        // Otherwise the blue icon is drawn downward from
                                        // `arrowHeight * scaleY`, with the text centred on it
                                        // vertically.
                                        canvas.drawBitmap(
                                            iconTopBlue!!,
                                            tempBounds.centerX() * scaleX - iconTopBlue!!.getScaledWidth(canvas) / 2,
                                            label.arrowHeight * scaleY,
                                            labelPaint
                                        )
                                        canvas.drawText(
                                            label.text,
                                            tempBounds.centerX() * scaleX,
                                            label.arrowHeight * scaleY + iconTopBlue!!.getScaledHeight(
                                                canvas
                                            ) / 2 + tempHeight / 2,
                                            textPaint
                                        )
                                    }
                                }
                            } else if (iconBottomRed != null) {
                                // Same placement rule as the top icons, using the bottom bitmaps.
                                if (tempBounds.top > iconBottomRed!!.height) {
                                    canvas.drawBitmap(
                                        iconBottomRed!!,
                                        tempBounds.centerX() * scaleX - iconBottomRed!!.getScaledWidth(canvas) / 2,
                                        label.arrowWidth * scaleY - iconBottomRed!!.getScaledHeight(canvas),
                                        labelPaint
                                    )
                                    canvas.drawText(
                                        label.text,
                                        tempBounds.centerX() * scaleX,
                                        label.offsetY * scaleY - tempHeight / 2 - tempTextBounds.bottom - padding,
                                        textPaint
                                    )
                                } else if (iconBottomBlue != null) {
                                    canvas.drawBitmap(
                                        iconBottomBlue!!,
                                        tempBounds.centerX() * scaleX - iconBottomBlue!!.getScaledWidth(
                                            canvas
                                        ) / 2,
                                        label.arrowHeight * scaleY,
                                        labelPaint
                                    )
                                    canvas.drawText(
                                        label.text,
                                        tempBounds.centerX() * scaleX,
                                        label.arrowHeight * scaleY + iconBottomBlue!!.getScaledHeight(canvas) / 2 + tempHeight / 2,
                                        textPaint
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The old style draws bracket icons for every selected type and never draws
                    // badges.
                    val text = label.text
                    textPaint.getTextBounds(text, 0, text.length, tempTextBounds)
                    val tempHeight = tempTextBounds.height().toFloat()

                    if (1 == status22) {
                        if (iconTopRed != null) {
                            if (tempBounds.top > iconTopRed!!.height) {
                                canvas.drawBitmap(
                                    iconTopRed!!,
                                    tempBounds.centerX() * scaleX - iconTopRed!!.getScaledWidth(canvas) / 2,
                                    label.arrowWidth * scaleY - iconTopRed!!.getScaledHeight(canvas),
                                    labelPaint
                                )
                                canvas.drawText(
                                    label.text,
                                    tempBounds.centerX() * scaleX,
                                    label.offsetY * scaleY - tempHeight / 2 - tempTextBounds.bottom - padding,
                                    textPaint
                                )
                            } else if (iconTopBlue != null) {
                                canvas.drawBitmap(
                                    iconTopBlue!!,
                                    tempBounds.centerX() * scaleX - iconTopBlue!!.getScaledWidth(canvas) / 2,
                                    label.arrowHeight * scaleY,
                                    labelPaint
                                )
                                canvas.drawText(
                                    label.text,
                                    tempBounds.centerX() * scaleX,
                                    label.arrowHeight * scaleY + iconTopBlue!!.getScaledHeight(canvas) / 2 + tempHeight / 2,
                                    textPaint
                                )
                            }
                        }
                    } else if (iconBottomRed != null) {
                        if (tempBounds.top > iconBottomRed!!.height) {
                            canvas.drawBitmap(
                                iconBottomRed!!,
                                tempBounds.centerX() * scaleX - iconBottomRed!!.getScaledWidth(canvas) / 2,
                                label.arrowWidth * scaleY - iconBottomRed!!.getScaledHeight(canvas),
                                labelPaint
                            )
                            canvas.drawText(
                                label.text,
                                tempBounds.centerX() * scaleX,
                                label.offsetY * scaleY - tempHeight / 2 - tempTextBounds.bottom - padding,
                                textPaint
                            )
                        } else if (iconBottomBlue != null) {
                            canvas.drawBitmap(
                                iconBottomBlue!!,
                                tempBounds.centerX() * scaleX - iconBottomBlue!!.getScaledWidth(canvas) / 2,
                                label.arrowHeight * scaleY,
                                labelPaint
                            )
                            canvas.drawText(
                                label.text,
                                tempBounds.centerX() * scaleX,
                                label.arrowHeight * scaleY + iconBottomBlue!!.getScaledHeight(canvas) / 2 + tempHeight / 2,
                                textPaint
                            )
                        }
                    }
                }
            } else {
                // 未选中状态绘制
                if (isNewStyle && type == 1) {
                    // Unselected rectangles in the new style get a badge in a fixed colour instead
                    // of the status colours.
                    val text = label.text
                    labelTextPaint.textSize = DisplayUtils.spToPx(context, 9f).toFloat()
                    labelTextPaint.getTextBounds(text, 0, text.length, tempTextBounds)
                    drawCountBadge(
                        tempBounds,
                        text,
                        canvas,
                        scaleX,
                        scaleY,
                        tempTextBounds.height().toFloat(),
                        "#66000000"
                    )
                }
            }

            // 绘制讲解标签
            if (type == 1 && labelShown) {
                // In the new style, labels leave room for the badge: `x + 2y` is 20dp, or 40px at
                // density 2.
                val extraSpace = if (isNewStyle) x + y * 2 else 0

                // `minWidth` 1 asks for a text label; `maxWidth` 1 asks for the tag bitmap
                // instead.
                if (label.minWidth == 1) {
                    if (isTablet) {
                        // On tablets the label is handed to the container's label view rather than
                        // painted here; `labelMode` tells it whether labels already exist.
                        fuseContainer.getLabelContainer()?.processLabel(
                            borderColor,
                            extraSpace,
                            label.text,
                            labelMode,
                            false
                        )
                    } else {
                        // 手机端直接在画布上绘制标签
                        labelDrawer?.drawBubble(
                            borderColor,
                            canvas,
                            labelPaint,
                            scaleX,
                            scaleY,
                            label.visible,
                            extraSpace
                        )
                    }
                } else if (label.maxWidth == 1) {
                    // 绘制标签图标
                    val buttonSpaceY = label.arrowHeight - label.arrowWidth
                    // These differences are measured in bubble units, without scaling, and are
                    // compared with the tag's size in canvas pixels.
                    val buttonSpaceX = label.padding - label.cornerRadius

                    // The tag is drawn only if it fits with padding on both axes; otherwise it is
                    // left out.
                    if (buttonSpaceY > borderHeight + padding &&
                        buttonSpaceX > borderWidth + padding
                    ) {
                        // The tag is placed to the left of the scaled `offsetX`, leaving its own
                        // width, the padding and the badge space.
                        val iconX =
                            label.offsetX * scaleX - borderWidth - padding - extraSpace
                        // Its bottom sits `padding` above the scaled `arrowHeight`.
                        val iconY =
                            label.arrowHeight * scaleY - padding - borderHeight
                        canvas.drawBitmap(tagBmp, iconX, iconY, labelPaint)
                    }
                }
            }

            // 绘制类型5的图标
            if (type == 5) {
                // The corner bitmap is centred on the scaled centre of `bounds`.
                canvas.drawBitmap(
                    getCornerBitmap(),
                    borderColor.centerX() * scaleX - getCornerBitmap().getScaledWidth(canvas) / 2,
                    borderColor.centerY() * scaleY - getCornerBitmap().getScaledHeight(canvas) / 2,
                    labelPaint
                )
            }
        }
    }


    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Pixel sizes are converted once, when the class loads.
         */
        private val STROKE_WIDTH_THIN: Float = 2.dp2px().toFloat()
        private val STROKE_WIDTH_THICK: Float = 3.dp2px().toFloat()
        private val TEXT_SIZE_SMALL: Float = 14.dp2px().toFloat()

        private val COLOR_WHITE_HALF = Color.parseColor("#80FFFFFF")
        private val COLOR_RED = Color.parseColor("#FE4033")
        private val COLOR_RED_LIGHT = Color.parseColor("#FE4E33")
        private val COLOR_RED_TINT = Color.parseColor("#14FE4033")
        private val COLOR_BLACK = Color.parseColor("#FF000000")
        private val COLOR_WHITE = Color.parseColor("#FFFFFF")
        private val COLOR_OVERLAY_SOFT = Color.parseColor("#1A141414")
        private val COLOR_OVERLAY = Color.parseColor("#52000000")
        private val COLOR_GREEN = Color.parseColor("#00B35C")
    }
}
