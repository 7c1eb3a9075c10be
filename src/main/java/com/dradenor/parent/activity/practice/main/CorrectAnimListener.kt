/*
 * Removes a Lottie animation view from its parent once its animation ends or is cancelled. Both
 * callbacks defer the removal with post, so it runs later from the view's message queue rather
 * than inside the animator's own callback. Every method first asks the Robust PatchProxy whether a
 * loaded patch handles it, and returns early if so. The shared static changeQuickRedirect is the
 * hook each of those checks reads.
 */
package com.dradenor.parent.activity.practice.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.baidu.homework.common.utils.ViewUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.widget.SecureLottieAnimationView

class CorrectAnimListener(private val lottieAnim: SecureLottieAnimationView) :
    AnimatorListenerAdapter() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private fun hideOnEnd(view: SecureLottieAnimationView) {
            // A null receiver and true are passed because this is a companion function, unlike the
            // instance callbacks below.
            if (PatchProxy.proxy(
                    arrayOf<Any>(view),
                    null,
                    changeQuickRedirect,
                    true,
                    49766,
                    arrayOf<Class<*>>(SecureLottieAnimationView::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // Ending and cancelling detach the view the same way; the two helpers differ only in
            // the entry they pass to the patch check.
            ViewUtils.removeFromParent(view)
        }

        private fun hideOnCancel(view: SecureLottieAnimationView) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(view),
                    null,
                    changeQuickRedirect,
                    true,
                    49767,
                    arrayOf<Class<*>>(SecureLottieAnimationView::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            ViewUtils.removeFromParent(view)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                49764,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onAnimationEnd(animation)
        // Posting keeps the detach out of the animator's end dispatch, so the view is not removed
        // while the callback is still running.
        lottieAnim.post { hideOnEnd(lottieAnim) }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any>(animation),
                this,
                changeQuickRedirect,
                false,
                49765,
                arrayOf<Class<*>>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onAnimationCancel(animation)
        // An Android animator also calls onAnimationEnd after onAnimationCancel, so one cancel can
        // queue both removals for the same view.
        lottieAnim.post { hideOnCancel(lottieAnim) }
    }
}
