/*
 * Provides the abstract base for decorators that draw bubble overlays onto a Canvas, with each
 * subclass doing the drawing in draw(canvas, cropRect). The base holds state that a subclass reads
 * while drawing: the bubble list, the current bubble index, the visibility flag, a text offset, a
 * scale factor and three paints (centered bold text, fill shadow, stroke). The companion's
 * computeScale returns a factor that brings a renderer's scale into a fixed range.
 */
package com.baidu.homework.activity.search.newsearchv3.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import app.display2.DisplayUtils
import com.baidu.homework.activity.search.base.BaseBubble
import com.baidu.homework.activity.search.correct.CorrectGuideImpl
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectBubbleRenderer
import kotlin.jvm.JvmField

/**
 * 装饰器基类
 *
 */
abstract class BubbleDecorator<Q, T : BaseBubble>(val context: Context, val container: BaseImageDecorV2Container<*>) {

    /**
     * 纠错引导类
     */
    @JvmField
    var correctGuide: CorrectGuideImpl? = null

    /**
     * 文本偏移量
     */
    open var textOffset = 0f

    /**
     * 气泡的位置
     */
    @JvmField
    var bubbleIndex = 0

    /**
     * 气泡
     */
    @JvmField
    val bubbles = ArrayList<T>()

    /**
     * 是否可见
     */
    open var visible = false

    /**
     * 文字画笔
     */
    open val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFFF")
        typeface = Typeface.DEFAULT_BOLD
        // Text size is 11sp, converted to pixels for the current context, so it follows the user's
        // font size setting.
        textSize = DisplayUtils.spToPx(context, 11f).toFloat()
        style = Paint.Style.FILL
        // With CENTER alignment, the x coordinate given to drawText is the middle of the text, not
        // its left edge.
        textAlign = Paint.Align.CENTER
    }

    /**
     * 阴影画笔
     */
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#29000000")
        strokeWidth = 0f
    }

    /**
     * Only anti-aliasing is set here, so its color, style and width keep Paint's defaults.
     */
    @JvmField
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 缩放系数
     */
    open var scale: Float = 1f

    /**
     * 绘制
     *
     */
    abstract fun draw(canvas: Canvas, cropRect: Rect?)

    companion object {

        /**
         * 计算图片缩放系数
         *
         */
        @JvmStatic
        fun computeScale(renderer: CorrectBubbleRenderer): Float {
            // Zero, negative and NaN scales all fall back to 1, because each of them fails the `>
            // 0` test.
            val scale = renderer.scale.takeIf { it > 0f } ?: 1f
            val clamped = scale.coerceIn(1f, 1.5f)
            // The result times the renderer's scale gives the clamped scale. For example, 2 clamps
            // to 1.5 and gives 0.75; 0.5 clamps to 1 and gives 2; any scale from 1 to 1.5 gives 1.
            val zoom = clamped / scale
            return zoom
        }
    }
}
