/*
 * Turns each animator frame into a progress factor, then sets the content view's right margin to
 * progress times holder.offsetPx and the passed params' width to progress times holder.phase. Both
 * params are reassigned to their views so the new sizes apply, and all sizing state comes from the
 * ViewFadeAnimator holder.
 */
package home.header

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.meituan.robust.PatchProxy

class LayoutMarginAnimatorUpdateListener(val holder: ViewFadeAnimator, val params: ViewGroup.LayoutParams?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (PatchProxy.proxy(arrayOf(holder, params, animation), null, ViewFadeAnimator.changeQuickRedirect, true, 23149, arrayOf(ViewFadeAnimator::class.java, ViewGroup.LayoutParams::class.java, ValueAnimator::class.java), Void.TYPE).isSupported) {
            return
        }
        // A value of 5000 gives 0.5, so with an offsetPx of 40 the margin becomes 20.
        val progress: Float = (animation.animatedValue as Int) / 10000.0f
        val rightMarginParams = holder.contentParams
        if (rightMarginParams != null) {
            rightMarginParams.rightMargin = (progress * holder.offsetPx).toInt()
        }
        val contentView = holder.contentView
        if (contentView != null) {
            contentView.setLayoutParams(rightMarginParams)
        }
        if (params != null) {
            params.width = (progress * holder.phase).toInt()
        }
        val actionView = holder.actionView
        if (actionView != null) {
            actionView.setLayoutParams(params)
        }
    }
}
