/*
 * Hides a view once an animation finishes. Only onAnimationEnd acts, by setting the view
 * INVISIBLE. Start, repeat and cancel do nothing beyond their PatchProxy check, and each callback
 * returns early when PatchProxy reports isSupported.
 */
package home.header

import android.animation.Animator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VisibilityAnimatorListener(val view: View?) : Animator.AnimatorListener {
    /**
     * Cancellation needs no work here, because Animator follows onAnimationCancel with
     * onAnimationEnd, so the view is still hidden.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 23153, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 23152, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        // INVISIBLE keeps the view's layout space, and a null view is skipped.
        view?.setVisibility(View.INVISIBLE)
    }

    override fun onAnimationRepeat(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 23154, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 23151, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
