/*
 * Builds alpha animators that fade a view in or out and hands them back unstarted. Fading in first
 * makes the view visible at zero alpha and then animates to one. Fading out animates to zero and,
 * when it ends, posts a task to the view that sets it to GONE.
 */
package animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import java.lang.ref.WeakReference

/**
 * 一个渐变动画执行类
 */
class FadeHelper {
    var fadeInAnimator: ObjectAnimator? = null
    var fadeOutAnimator: ObjectAnimator? = null

    var targetView: WeakReference<View>? = null

    var running = false

    /**
     * Posted rather than run inside the end callback, so GONE is applied later from the view's
     * message queue; the view must be non-null, which the caller's safe call on target ensures.
     */
    private class HideViewTask(private val view: View?) : Runnable {
        override fun run() {
            view!!.visibility = View.GONE
        }

    }

    companion object {
        /**
         * 渐变，进入一个view或离开一个view
         * @param target
         * @param duration
         * @param fadeIn 渐入还是渐出动画
         */
        @JvmStatic
        fun fade(target: View?, duration: Int, fadeIn: Boolean): ObjectAnimator {
            val anim: ObjectAnimator
            if (fadeIn) {
                if (target != null) {
                    target.visibility = View.VISIBLE
                }
                if (target != null) {
                    target.alpha = 0f
                }
                anim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
            } else {
                anim = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        target?.post(HideViewTask(target))
                        // Drops this listener after the first end, so restarting the same animator
                        // will not hide the view again.
                        anim.removeAllListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            anim.duration = duration.toLong()
            return anim
        }
    }

}
