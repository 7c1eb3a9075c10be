/*
 * Base for drawing a list of bubbles onto a Canvas. Callers hand bubbles in through setItems,
 * which replaces the contents of the bubbles list. Subclasses implement draw, which takes an
 * optional Rect, and draw with the paints this class owns.
 */
package com.homework.translate.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.display2.DisplayUtils
import com.brivolix.framework.view.bubble.IImageDecorContainer

/**
 *  Description: 气泡
 *
 */
abstract class BaseBubbleRenderer<Q, T : BaseBubble>(
    mContext: Context,
    val decorContainer: IImageDecorContainer
) {
    init {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = DisplayUtils.spToPx(11f).toFloat()
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = Color.parseColor("#FFFFFF")
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    /**
     * Translucent black fill with zero stroke width, for bubble backgrounds.
     */
    val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#29000000")
        strokeWidth = 0f
    }

    /**
     * Shared by the bubbles of a draw; each draw sets its style, colour and width again.
     */
    @JvmField
    val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmField
    val bubbles = ArrayList<T>()
    /**
     * A null list is ignored and leaves the current bubbles in place. Otherwise the list is
     * cleared and refilled, so the renderer keeps its own ArrayList of the references rather than
     * the caller's list object.
     */
    fun setItems(items: List<T>?) {
        // When Robust's PatchProxy reports the call as supported, the list is left untouched.
        if (!PatchProxy.proxy(arrayOf<Any?>(items), this, changeQuickRedirect, false, 32736, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            if (items != null) {
                bubbles.clear()
                bubbles.addAll(items)
            }
        }
    }

    /**
     * 绘制气泡
     */
    abstract fun draw(canvas: Canvas, bound : Rect?)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
