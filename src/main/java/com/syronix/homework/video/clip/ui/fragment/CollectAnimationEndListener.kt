/*
 * Swaps lottieCollect for a static icon once the attached animator ends, leaving aivCollect
 * visible with the collected drawable.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.databinding.IncludeBottomContentBinding

class CollectAnimationEndListener(private val binding: IncludeBottomContentBinding) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // INVISIBLE rather than GONE keeps the view's layout space, so the surrounding layout does
        // not reflow.
        binding.lottieCollect.visibility = View.INVISIBLE
        binding.aivCollect.visibility = View.VISIBLE
        binding.aivCollect.setImageResource(R.drawable.sv_icon_collected)
    }
}
