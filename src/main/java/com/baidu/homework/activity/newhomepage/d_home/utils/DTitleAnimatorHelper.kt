/*
 * Switches a title bar between an expanded and a collapsed look. Collapsing fades out the right
 * and left-grade views and shrinks the search views; expanding fades them back in and grows the
 * search views. collapsedView and expandedView check isExpanded, so a repeated call does nothing.
 * Each call cancels both animators of every group before it builds and starts new ones, so a show
 * and a hide never run at the same time. Set searchLMWidth before the search animations run.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import app.display2.DisplayUtils
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
class DTitleAnimatorHelper(
    private val context: Context,
    private val rightRL: View?,
    private val searchRL: View?,
    private val titleLeftGradeRl: View?,
    private val searchLM: View?
) {

    /**
     * Full width of searchLM when expanded. While it stays 0, the search animations hold that
     * width at 0.
     */
    var searchLMWidth: Int = 0

    var isExpanded: Boolean = true
        private set

    private var rightRLShowAnimator: ObjectAnimator? = null
    private var rightRLHideAnimator: ObjectAnimator? = null

    private var leftRLShowAnimator: ObjectAnimator? = null
    private var leftRLHideAnimator: ObjectAnimator? = null

    private var searchRLShowAnimator: ValueAnimator? = null
    private var searchRLHideAnimator: ValueAnimator? = null

    /**
     * Both search animations change these params in place and assign them back to searchRL on
     * every frame.
     */
    private val searchLP = searchRL?.layoutParams as RelativeLayout.LayoutParams?

    private val searchRM = DisplayUtils.dpToPx(context, 80f)

    /**
     * The view turns visible at alpha 0 at once, before the start delay, so it stays unseen until
     * the fade begins.
     */
    private fun setShowAnimation(view: View?, duration: Int, startTime: Int): ObjectAnimator {
        view?.visibility = View.VISIBLE
        view?.alpha = 0f
        val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        animator.duration = duration.toLong()
        animator.startDelay = startTime.toLong()
        return animator
    }

    /**
     * Each frame scales searchRL's right margin by searchRM and searchLM's width by searchLMWidth.
     * For example, a value of 5000 gives a fraction of 0.5, so both are set to half.
     */
    private fun showSearchAnim(): ValueAnimator {
        val lp = searchLM?.layoutParams
        // Animates 0..10000 and scales it down to a 0..1 fraction
        val animator = ValueAnimator.ofInt(0, 10000)
        animator.addUpdateListener {
            val fraction = it.animatedValue as Int / 10000f
            searchLP?.rightMargin = (searchRM * (fraction)).toInt()
            searchRL?.layoutParams = searchLP
            lp?.width = (searchLMWidth * (fraction)).toInt()
            searchLM?.layoutParams = lp
        }
        animator.duration = 320
        return animator
    }

    /**
     * This mirrors showSearchAnim with 1 - fraction, so margin and width shrink from full to 0.
     * The shrink waits 200 ms, after the fades have begun.
     */
    private fun hideSearchAnim(): ValueAnimator {
        val lp = searchLM?.layoutParams
        val animator = ValueAnimator.ofInt(0, 10000)
        animator.addUpdateListener {
            val fraction = it.animatedValue as Int / 10000f
            searchLP?.rightMargin = (searchRM * (1f - fraction)).toInt()
            searchRL?.layoutParams = searchLP
            lp?.width = (searchLMWidth * (1f - fraction)).toInt()
            searchLM?.layoutParams = lp
        }
        animator.duration = 320
        animator.startDelay = 200
        return animator
    }

    /**
     * The view becomes INVISIBLE only in onAnimationEnd, so it keeps its layout space while
     * hidden.
     */
    private fun setHideAnimation(hideView: View?, duration: Int, startTime: Int): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f)
        animator.duration = duration.toLong()
        animator.startDelay = startTime.toLong()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hideView?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        return animator
    }

    fun collapsedView() {
        if (!isExpanded) {
            return
        }
        // The state flips before the animations start, so isExpanded always holds the target
        // state.
        isExpanded = false
        // A still-pending show is cancelled here, so its delayed fade-in cannot run after this
        // hide.
        rightRLHideAnimator?.cancel()
        rightRLShowAnimator?.cancel()
        rightRLHideAnimator = setHideAnimation(rightRL, 320, 0)
        rightRLHideAnimator?.start()
        leftRLHideAnimator?.cancel()
        leftRLShowAnimator?.cancel()
        leftRLHideAnimator = setHideAnimation(titleLeftGradeRl, 320, 0)
        leftRLHideAnimator?.start()
        searchRLHideAnimator?.cancel()
        searchRLShowAnimator?.cancel()
        searchRLHideAnimator = hideSearchAnim()
        searchRLHideAnimator?.start()
    }

    fun expandedView() {
        if (isExpanded) {
            return
        }
        isExpanded = true
        rightRLHideAnimator?.cancel()
        rightRLShowAnimator?.cancel()
        // The fade-ins start 200 ms late, so the search views begin growing first.
        rightRLShowAnimator = setShowAnimation(rightRL, 320, 200)
        rightRLShowAnimator?.start()
        leftRLHideAnimator?.cancel()
        leftRLShowAnimator?.cancel()
        leftRLShowAnimator = setShowAnimation(titleLeftGradeRl, 320, 200)
        leftRLShowAnimator?.start()
        searchRLHideAnimator?.cancel()
        searchRLShowAnimator?.cancel()
        searchRLShowAnimator = showSearchAnim()
        searchRLShowAnimator?.start()
    }

    /**
     * This only drops the references; any animator already running is not cancelled here.
     */
    fun onDestroy() {
        rightRLHideAnimator = null
        rightRLShowAnimator = null

        leftRLHideAnimator = null
        leftRLShowAnimator = null

        searchRLHideAnimator = null
        searchRLShowAnimator = null
    }
}
