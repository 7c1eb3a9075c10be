/*
 * Once the animation finishes, asks the guide dialog to highlight this view at its list index.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AnimEndListener(
    private val dialog: MainPageGuideDialog,
    private val view: View,
    private val index: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        dialog.showHoleAt(index, view)
    }

}
