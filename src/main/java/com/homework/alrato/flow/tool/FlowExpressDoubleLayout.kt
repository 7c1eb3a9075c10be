/*
 * Lays out one or more children side by side in a horizontal row, bottom-aligned, and can paint a
 * background colour behind the shared content strip at the bottom. rebalance sets contentHeight to
 * the tallest child content height and passes it to each FlowExpressAdCell through
 * commonContentHeight. It also rewrites each child's layout params, so two or more children share
 * the width by equal weight and a single child fills it. onMeasure measures, rebalances from
 * measured heights and measures again if anything changed, then derives contentTop, which
 * dispatchDraw uses. When the last child is removed, a posted runnable takes the layout out of a
 * FrameLayout parent; adding a child or detaching cancels it.
 */
package com.homework.alrato.flow.tool

import com.homework.fastad.flow.tool.FlowExpressAdCell
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children

class FlowExpressDoubleLayout(
    context: Context
) : LinearLayout(context) {

    // 内容区域（contentTop 以下）的背景颜色
    var adBackgroundColor: Int? = null
        set(value) {
            // Invalidate so dispatchDraw repaints with the new colour; null skips the background
            // entirely.
            field = value
            invalidate()
        }

    /**
     * Searches only one level deep, so an ad cell nested further down is treated as a plain view.
     */
    private fun View.adCell(): FlowExpressAdCell? = when (this) {
        is FlowExpressAdCell -> this
        is ViewGroup -> this.children.firstOrNull { it is FlowExpressAdCell } as? FlowExpressAdCell
        else -> null
    }

    // 在子 view 之前绘制内容区域背景
    private val contentBackgroundPaint = Paint()

    /**
     * Y offset where the shared content area starts.
     */
    var contentTop = 0
        private set

    init {
        orientation = HORIZONTAL
        // Bottom gravity keeps shorter children aligned with the content strip.
        gravity = Gravity.BOTTOM
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Drawn before the children so they paint over it, e.g. height 300 and contentTop 100 fill
        // y 100 to 300.
        adBackgroundColor?.let {
            contentBackgroundPaint.color = it
            canvas.drawRect(
                0f, contentTop.toFloat(),
                width.toFloat(), height.toFloat(),
                contentBackgroundPaint
            )
        }
        super.dispatchDraw(canvas)
    }

    /**
     * Tallest content height among the children, kept by rebalance.
     */
    private var contentHeight = 0
    // Make onMeasure() of LinearLayout more reasonable
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super.onMeasure()会基于所有子view的measureHeight获取一个值，但我们只需要其中的contentHeight的值
        // 所以再测试一次重新计算正确的值
        if (rebalance(useMeasuredHeight = true)) {
            // The first pass did not see the params or cell heights that rebalance just changed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // With measuredHeight 240 and contentHeight 180, contentTop is 60; a taller contentHeight
        // gives 0.
        contentTop = (measuredHeight - contentHeight).coerceAtLeast(0)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The layout has a child again, so the pending self-removal is dropped.
        removeCallbacks(removeEmpty)
        rebalance()
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        rebalance()
        if (childCount == 0) {
            FlowExpressMultiButtonView.removeAdButtonView(parent as? ViewGroup, this)
            // Posting defers the removal until this callback has returned.
            post(removeEmpty)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the removal runnable from running once the view has left the window.
        removeCallbacks(removeEmpty)
        super.onDetachedFromWindow()
    }

    fun rebalance() {
        // Outside a measure pass, positive fixed layout heights are preferred over measured
        // heights.
        rebalance(false)
    }

    private fun rebalance(useMeasuredHeight: Boolean): Boolean {
        // MATCH_PARENT and WRAP_CONTENT are negative, so takeIf skips them and the measured height
        // is used.
        fun contentHeightOf(child: View): Int = child.adCell()?.adHeight
            ?: if (useMeasuredHeight) {
                child.measuredHeight
            } else {
                child.layoutParams?.height?.takeIf { it > 0 }
                    ?: child.measuredHeight
            }

        val cellList = children.toList()

        // 重新计算当前contentHeight
        val newHeight = cellList.maxOfOrNull { contentHeightOf(it) } ?: 0

        // Any change here or below means another measure is needed.
        var changed = contentHeight != newHeight
        contentHeight = newHeight

        // 通知 FlowExpressAdCell 统一使用 contentHeight
        cellList.forEach { child ->
            child.adCell()?.let {
                val preHeight = it.totalHeight
                it.commonContentHeight = contentHeight
                // Setting commonContentHeight can alter the cell's totalHeight, which also counts
                // as a change.
                if (it.totalHeight != preHeight) {
                    changed = true
                }
            }
        }

        val doubleCell = cellList.size > 1

        cellList.forEach { child ->
            val params = child.layoutParams as? LinearLayout.LayoutParams

            // Other param types are converted; a child with no params starts as MATCH_PARENT by
            // WRAP_CONTENT.
            val newParams = params
                ?: LinearLayout.LayoutParams(child.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            val horizontalWidth = if (doubleCell) 0 else ViewGroup.LayoutParams.MATCH_PARENT
            val horizontalWeight = if (doubleCell) 1f else 0f

            val cell = child.adCell()
            // 非广告 cell 底部留出与 contentHeight 差值的一半
            val bottomMargin = if (cell == null) {
                // contentHeight 200 and a child of 120 give a bottom margin of 40, centring the
                // child in the strip.
                val h = contentHeight - contentHeightOf(child)
                (if (h < 0) 0 else h) / 2
            } else 0
            // Ad cells wrap their content so their own totalHeight decides their size.
            val height = if (cell == null) newParams.height else ViewGroup.LayoutParams.WRAP_CONTENT

            // Converted params fail the null check, so they are always assigned back to the child.
            if (params != null &&
                newParams.width == horizontalWidth &&
                newParams.weight == horizontalWeight &&
                newParams.gravity == Gravity.BOTTOM &&
                newParams.bottomMargin == bottomMargin &&
                newParams.height == height
            ) {
                // 只在 params 不完全符合要求时才重新设置，减少反复 rebalance 的机会
                return@forEach
            }

            newParams.width = horizontalWidth
            newParams.weight = horizontalWeight
            newParams.gravity = Gravity.BOTTOM
            newParams.bottomMargin = bottomMargin
            newParams.height = height
            child.layoutParams = newParams

            changed = true
        }

        // A cell with totalHeight 260 and contentHeight 200 gives 60; the next onMeasure
        // overwrites this from measuredHeight.
        contentTop = cellList.maxOfOrNull {
            it.adCell()?.totalHeight
                ?: it.layoutParams?.height?.takeIf { h -> h > 0 }
                ?: it.measuredHeight
        }.let { (it ?: 0) - contentHeight }

        return changed
    }

    private val removeEmpty: Runnable = Runnable {
        // Checked again because children may have been added before the post ran.
        if (childCount == 0) {
            (parent as? FrameLayout)?.let {
                FlowExpressMultiButtonView.removeAdButtonView(it, this)
                it.removeView(this)
            }
        }
    }
}
