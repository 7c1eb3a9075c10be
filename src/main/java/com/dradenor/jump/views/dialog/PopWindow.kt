package com.dradenor.jump.views.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup of the sport pages, built through Builder: its content view (a layout or a view), size,
 * the dimming of the page behind it (backgroundLevel, 1 for none), whether a touch outside closes
 * it, and its animation; setChildrenView gets the content to bind once it is built.
 */
class PopWindow private constructor(private val context: Context, contentView: View, width: Int, height: Int) :
    PopupWindow(contentView, width, height, true) {

    private var backgroundLevel = 1f
    private var onClosed: (() -> Unit)? = null
    private var dismissListener: OnDismissListener? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.setOnDismissListener {
            setPageAlpha(1f)
            dismissListener?.onDismiss()
            onClosed?.invoke()
        }
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        dismissListener = onDismissListener
    }

    /**
     * Shows the popup above anchor: gravity 1 aligns its left edges, 2 centres it over the anchor,
     * 3 aligns the right edges; xOff and yOff move it further (yOff upwards).
     */
    fun showOnTargetTop(anchor: View, gravity: Int, xOff: Int, yOff: Int) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popWidth = if (width > 0) width else contentView.measuredWidth
        val popHeight = if (height > 0) height else contentView.measuredHeight
        val x = when (gravity) {
            2 -> (anchor.width - popWidth) / 2
            3 -> anchor.width - popWidth
            else -> 0
        } + xOff
        setPageAlpha(backgroundLevel)
        showAsDropDown(anchor, x, -(anchor.height + popHeight) - yOff)
    }

    /** Shows the popup at a place of the window; onClosed runs once it has been dismissed. */
    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int, onClosed: () -> Unit) {
        this.onClosed = onClosed
        setPageAlpha(backgroundLevel)
        showAtLocation(parent, gravity, x, y)
    }

    private fun setPageAlpha(alpha: Float) {
        val window = (context as? Activity)?.window ?: return
        window.attributes = window.attributes.apply { this.alpha = alpha }
    }

    class Builder(private val context: Context) {
        private var layoutResId = 0
        private var view: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var backgroundLevel = 1f
        private var outsideTouchable = true
        private var animStyle = 0
        private var childrenView: ((View, Int, PopWindow) -> Unit)? = null

        fun setView(layoutResId: Int) = apply { this.layoutResId = layoutResId; view = null }

        fun setView(view: View) = apply { this.view = view; layoutResId = 0 }

        fun setWidthAndHeight(width: Int, height: Int) = apply { this.width = width; this.height = height }

        fun setBackGroundLevel(level: Float) = apply { backgroundLevel = level }

        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

        fun setAnimStyle(animStyle: Int) = apply { this.animStyle = animStyle }

        fun setChildrenView(listener: (View, Int, PopWindow) -> Unit) = apply { childrenView = listener }

        fun create(): PopWindow {
            val content = view ?: LayoutInflater.from(context).inflate(layoutResId, null)
            return PopWindow(context, content, width, height).apply {
                backgroundLevel = this@Builder.backgroundLevel
                isOutsideTouchable = outsideTouchable
                isFocusable = outsideTouchable
                if (animStyle != 0) animationStyle = animStyle
                childrenView?.invoke(content, layoutResId, this)
            }
        }
    }
}
