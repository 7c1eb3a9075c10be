/*
 * Swaps lottieLike for a static icon once the attached animator ends, leaving aivLike visible with
 * the liked drawable. INVISIBLE keeps the hidden view's layout space, so nothing reflows.
 */
package com.syronix.homework.video.clip.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.syronix.homework.video.clip.R
import com.syronix.homework.video.clip.databinding.IncludeBottomContentBinding

class LikeAnimationEndListener(private val binding: IncludeBottomContentBinding) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.lottieLike.visibility = View.INVISIBLE
        binding.aivLike.visibility = View.VISIBLE
        binding.aivLike.setImageResource(R.drawable.sv_icon_liked)
    }
}
