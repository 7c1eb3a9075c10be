/*
 * Feeds each animated integer, negated, into an app bar behavior's top-and-bottom offset, so the
 * bar shifts upward as the value grows.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.animation.ValueAnimator
import com.google.android.exoplayer2.w0_2
import com.google.android.material.appbar.AppBarLayout

class BehaviorOffsetListener(
    private val behavior: AppBarLayout.Behavior?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = w0_2.c(animation, "animation", "null cannot be cast to non-null type kotlin.Int") as Int
        // A value of 120 gives offset -120, and a null behavior turns every update into a no-op.
        behavior?.setTopAndBottomOffset(value * -1)
    }

}
