/*
 * Draws the guide overlay: a FrameLayout whose child 0 is a full-size LayerView, with highlight
 * images, pendant images and buttons added above it for each Hole. setHole starts a chain of
 * posted steps. hole2View places an image over the target, pendant2View places the pendant below
 * the target, and button2View posts again to put the button 16dp below the pendant. Each step
 * copies a visible rectangle into the Hole. clearHoles removes everything except the LayerView, so
 * holes can be replaced without rebuilding the overlay.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.homework.R
import com.dradenor.parent.utils.SafeScreenUtil
import com.meituan.robust.ChangeQuickRedirect
import com.dradenor.parent.widget.SecureImageView

class UserGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var mClickListener: OnClickListener? = null

    init {
        // 关闭硬件加速，使用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        addView(LayerView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        }, 0)
    }

    /**
     * This runs in a post on the pendant view, after the pendant has been added. Its rect then
     * overwrites the target rect that pendant2View stored in the hole.
     */
    private fun button2View(hole: Hole) {
        val pendant = hole.pendant ?: return
        pendant.view.post {
            val rect = Rect()
            pendant.view.getGlobalVisibleRect(rect)
            hole.setRect(rect)
            val buttonP = hole.buttonP
            if (buttonP != null) {
                val button = buttonP.button
                // Passing 0 for both specs measures UNSPECIFIED, so the button takes its
                // wrap-content size before it is added.
                button.measure(0, 0)
                // Existing FrameLayout params are reused; any other type, or none, is replaced
                // with wrap-content params so gravity and margins can be set.
                val layoutParams =
                    button.layoutParams?.let { if (it is LayoutParams) it else LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                        ?: LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                val position = IntArray(2)
                pendant.view.getLocationInWindow(position)
                // The margin is the pendant's bottom edge in window coordinates plus 16dp. For
                // example, a pendant at y=400 with height 120 gives 520 plus 16dp in pixels.
                layoutParams.topMargin =
                    position[1] + pendant.view.height + SafeScreenUtil.dp2px(16f)
                button.layoutParams = layoutParams
                addView(button)
                // mClickListener is read when this post runs, so a listener set after that point
                // does not reach the button.
                button.setOnClickListener(mClickListener)
            }
        }
    }

    /**
     * Does nothing without a target; otherwise it waits one post on the target so the target's
     * size and screen position are known.
     */
    private fun hole2View(hole: Hole) {
        val target = hole.target ?: return
        val targetView = target.view
        targetView.post {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                // Type 0 uses the search image, type 2 picks left or right by isLeft, and every
                // other type uses the common image.
                setImageResource(when (target.type) {
                    0 -> R.drawable.feature_found_guide_search
                    2 -> {
                        if (target.isLeft) {
                            R.drawable.feature_found_guide_left
                        } else {
                            R.drawable.feature_found_guide_right
                        }
                    }
                    else -> R.drawable.feature_found_guide_common
                })
            }.apply {
                // Type 0 keeps the target's width but wraps its height; other types copy both
                // dimensions.
                val layoutParams = when (target.type) {
                    //搜索的特殊处理
                    0 -> {
                        LayoutParams(
                            targetView.width, LayoutParams.WRAP_CONTENT
                        )
                    }
                    else -> {
                        LayoutParams(
                            targetView.width,
                            targetView.height
                        )
                    }
                }
                // The image is offset by the target's on-screen x and y, which places it over the
                // target inside this full-size overlay.
                val point = IntArray(2)
                targetView.getLocationOnScreen(point)
                layoutParams.marginStart = point[0]
                layoutParams.topMargin = point[1]
                this.layoutParams = layoutParams
                this@UserGuideView.addView(this)
            }
            // This runs in the same posted block, right after the highlight image is added.
            pendant2View(targetView, hole)
        }
    }

    /**
     * Stores the target's visible rect in the hole even when there is no pendant; without a
     * pendant, the button step is skipped too.
     */
    private fun pendant2View(view: View, hole: Hole) {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        hole.setRect(rect)
        val pendant = hole.pendant ?: return
        val imageView = pendant.view
        imageView.measure(0, 0)
        val layoutParams = imageView.layoutParams?.let { if (it is LayoutParams) it else LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)}?: LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val position = IntArray(2)
        view.getLocationInWindow(position)
        // Puts the pendant pendant.topMargin dp below the target's bottom edge, so a topMargin of
        // 8 leaves 8dp under the target.
        layoutParams.topMargin =
            position[1]  + view.height + SafeScreenUtil.dp2px(pendant.topMargin.toFloat())
        imageView.layoutParams = layoutParams
        this@UserGuideView.addView(imageView)
        // Button placement starts only after the pendant is added, because it measures from the
        // pendant.
        button2View(hole)
    }

    /**
     * Index 0 is the LayerView added in init and is always kept; with only that child present,
     * nothing is removed.
     */
    fun clearHoles() {
        if (childCount > 1)  {
            removeViews(1, childCount - 1)
        }
    }

    /**
     * Returns at once, because the views for this hole are added later in posted callbacks.
     */
    fun setHole(hole: Hole) {
        hole2View(hole)
        invalidate()
    }

    /** Told once the guide view is ready (ActionRunnable kind 2 posts it). */
    fun interface GuideCallback {
        fun onGuideReady(view: UserGuideView)
    }

    companion object {
        @JvmStatic
        fun onGuideReady(callback: GuideCallback, view: UserGuideView) {
            // Forwards straight to the callback with the given view.
            callback.onGuideReady(view)
        }
    }

    /**
     * All parts are optional: no target draws nothing, no pendant skips the pendant and the
     * button, and no buttonP skips only the button.
     */
    data class Hole(
        val target: Target? = null,
        val pendant: Pendant? = null,
        val buttonP: ButtonPlacement? = null
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The Rect is created on the first setRect, and each call copies the values instead of
         * keeping the caller's Rect.
         */
        private val lazyRect = lazy { Rect() }

        fun setRect(rect: Rect) {
            lazyRect.value.set(rect)
        }
    }

    data class Target(
        val view: View,
        val type: Int,
        val isLeft: Boolean
    )

    data class Pendant(
        val view: SecureImageView,
        val topMargin: Int
    ) {
        // 除上边距外其余边距固定为 0
        override fun hashCode(): Int = (view.hashCode() * 961 + topMargin) * 961

        override fun toString(): String =
            "Pendant(view=$view, leftMargin=0, topMargin=$topMargin, rightMargin=0, bottomMargin=0)"
    }

    /**
     * 动态指定按钮位置元素
     */
    data class ButtonPlacement(
        val button: Button
    ) {
        // 边距固定为 0
        override fun hashCode(): Int = button.hashCode() * 923521

        override fun toString(): String =
            "ButtonP(view=$button, leftMargin=0, topMargin=0, rightMargin=0, bottomMargin=0)"
    }
}
