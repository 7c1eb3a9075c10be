/*
 * Maps each animation frame to layout sizes on the fade animator's views.
 */
package home.header

import android.animation.ValueAnimator
import android.view.ViewGroup

class SlideAnimListener (val slideController: ViewFadeAnimator, val layoutParams: ViewGroup.LayoutParams?) : ValueAnimator.AnimatorUpdateListener  {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        slideController.apply {
            val value = animation.animatedValue as Int
            // The animated integer is scaled by 10000: 0 gives the full offset and width, 10000
            // gives zero, and 5000 gives half of each.
            val scale = value / 10000.0f

            contentParams?.rightMargin = ((1 - scale) * offsetPx).toInt()
            // Assigning the params again is what applies the new margin, since the view then lays
            // itself out again.
            contentView?.layoutParams = contentParams
            layoutParams?.width = ((1 - scale) * phase).toInt()
            actionView?.layoutParams = layoutParams
        }
    }
}
