/*
 * Sets the float view's end margin from an Int ValueAnimator on every frame. A null animated value
 * or a null inner view skips the frame. Params that are not FrameLayout params are left as they
 * are.
 */
package app.home.floatview

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.meituan.robust.PatchProxy

/**
 * 动画更新动画
 */
class FloatViewMarginEndNullSafeListener(
    private val floatView: HomePageFloatView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Static hook on HomePageFloatView's Robust redirect; a handled call leaves the margin
        // unchanged.
        if (!PatchProxy.proxy(arrayOf(floatView, animator), null, HomePageFloatView.changeQuickRedirect, true, 22317, arrayOf(HomePageFloatView::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) {
            (animator.animatedValue as Int?)?.let { value ->
                floatView.floatView?.let { view ->
                    if (view.layoutParams is FrameLayout.LayoutParams) {
                        (floatView.floatView!!.layoutParams as FrameLayout.LayoutParams).apply {
                            setMarginEnd(value)
                            // Writing the params back requests a relayout so the margin change is
                            // applied.
                            view.layoutParams = this
                        }
                    }
                }
            }
        }
    }

}
