/*
 * Slides one view down from above its own height while fading it in, and reverses both to hide it.
 * The shown flag ignores repeated show or hide calls. Each animated call cancels the previous
 * animator pair, then builds a new 200 ms translationY and alpha pair and starts both together.
 * hideImmediately hides the view with no animation. The fade-out end listener also reads shown, so
 * it leaves the view alone if a show came in between.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible

class DHotRankStickTabAnimatorHelper {

    /**
     * True from a showAnim call until the next hideAnim or hideImmediately. Each of those methods
     * returns early when this flag already matches what it would set.
     */
    private var shown = false

    private var translationAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    fun showAnim(view: View?) {
        if (shown || view == null) {
            return
        }
        shown = true
        // Cancelling a fade-out still reaches its end listener. The check on shown there keeps
        // that listener from hiding the view that is being shown again.
        translationAnimator?.cancel()
        alphaAnimator?.cancel()
        // The offset comes from layoutParams.height, so it only spans the whole view when the
        // height is a fixed pixel value. With a height of 120 the view slides from -120 to 0.
        // MATCH_PARENT or WRAP_CONTENT would give -1 or -2 here.
        val viewHeight = view.layoutParams.height.toFloat()
        translationAnimator = setTranslationAction(view, 200, -viewHeight, 0F)
        alphaAnimator = setAlphaAnimation(view, 200, true)
        translationAnimator?.start()
        alphaAnimator?.start()
    }

    fun hideAnim(view: View?) {
        if (!shown || view == null) {
            return
        }
        shown = false
        translationAnimator?.cancel()
        alphaAnimator?.cancel()
        val viewHeight = view.layoutParams.height.toFloat()
        translationAnimator = setTranslationAction(view, 200, 0F, -viewHeight)
        alphaAnimator = setAlphaAnimation(view, 200, false)
        translationAnimator?.start()
        alphaAnimator?.start()
    }

    fun hideImmediately(view: View?) {
        if (!shown || view == null) {
            return
        }
        shown = false
        // Only clears the flag and hides the view, so a later showAnim starts from scratch.
        view.gone()
    }

    fun isShow() = shown

    private fun setTranslationAction(
        view: View?,
        duration: Int,
        fromY: Float,
        toY: Float,
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY)
        animator.duration = duration.toLong()
        return animator
    }

    private fun setAlphaAnimation(view: View?, duration: Int, isShow: Boolean): ObjectAnimator {
        val animator: ObjectAnimator
        if (isShow) {
            // Makes the view visible at alpha 0 before the animator starts, so it does not flash
            // at full opacity first.
            view?.visible()
            view?.alpha = 0f
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        } else {
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
            // Hide the view once the fade-out has finished
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view?.post {
                        // Runs a frame later via post. If showAnim was called meanwhile, shown is
                        // true and the view stays visible.
                        if (!shown) {
                            view.gone()
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.duration = duration.toLong()
        return animator
    }

}
