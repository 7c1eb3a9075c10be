/*
 * Builds integer ValueAnimators that move a view's layout height from start to end over
 * ExpandableViewHoldersUtil.animalDuration. On each frame the value is first passed to an optional
 * callback and then applied to the view.
 */
package com.dradenor.parent.widget.recycleritemanim

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

object LayoutAnimator {
    fun ofHeight(view: View, start: Int, end: Int, callBack: AnimatedValueCallBack? = null): Animator {
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = ExpandableViewHoldersUtil.animalDuration
        valueAnimator.addUpdateListener(LayoutHeightUpdateListener(view, callBack))
        return valueAnimator
    }

    class LayoutHeightUpdateListener(private val mView: View, private var callBack: AnimatedValueCallBack?) : ValueAnimator.AnimatorUpdateListener {
        /**
         * These LayoutParams are read once, when the listener is built. If they are null, the
         * height is never changed.
         */
        var lp: ViewGroup.LayoutParams? = mView.layoutParams
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue as Int
            // The callback sees each value before the height is applied, and reassigning
            // layoutParams makes the view request a new layout.
            callBack?.valueCallBack(animatedValue)
            lp?.height = animatedValue
            mView.layoutParams = lp
        }
    }

    interface AnimatedValueCallBack{
        fun valueCallBack(animatedValue: Int)
    }

}
