/*
 * Feeds each frame of a ValueAnimator to a view, chosen by mode: mode 0 passes the TextView to
 * HomeworkLoadQuestionAnimationAction to refresh its progress text, and any other mode scales a
 * ConstraintLayout.
 */
package com.baidu.homework.activity.web.actions

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class ViewAnimatorUpdateListener(val target: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> HomeworkLoadQuestionAnimationAction.updateProgressText(target as TextView, animation)
            else -> {
                // Any mode other than 0 requires target to be a ConstraintLayout, or this cast
                // throws.
                val view = target as ConstraintLayout
                // Scales the layout uniformly while the animated value is a Float
                if (animation.animatedValue is Float) {
                    view.scaleX = animation.animatedValue as Float
                    view.scaleY = animation.animatedValue as Float
                }
            }
        }
    }
}
