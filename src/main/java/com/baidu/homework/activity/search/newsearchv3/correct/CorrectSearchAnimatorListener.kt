/*
 * Keeps the activity's isAnimating flag true only while an attached animator runs; cancel and end
 * both clear it, and the sheet slide callback skips photo panning while it is set.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CorrectSearchAnimatorListener(val activity: NewV2CorrectSearchActivity) :
    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        activity.isAnimating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.isAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        activity.isAnimating = true
    }
}
