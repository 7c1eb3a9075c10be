/*
 * Dismisses the dialog when the animation it listens to ends or is cancelled, so the dialog closes
 * however the animation stops. Android also calls onAnimationEnd after a cancel, so dismiss can
 * run twice for one cancelled animation. With a null dialog, both callbacks do nothing beyond the
 * superclass call.
 */
package com.baidu.homework.activity.search.correct

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DismissAnimatorListener(private val mDialog: Dialog?) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // The method returns without dismissing when PatchProxy reports the call as supported.
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                DismissAnimatorListener.Companion.changeQuickRedirect,
                false,
                6488,
                arrayOf(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onAnimationCancel(animation)

        if (mDialog != null) {
            mDialog.dismiss()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                DismissAnimatorListener.Companion.changeQuickRedirect,
                false,
                6489,
                arrayOf(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) return
        super.onAnimationEnd(animation)
        if (mDialog != null) {
            mDialog.dismiss()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
