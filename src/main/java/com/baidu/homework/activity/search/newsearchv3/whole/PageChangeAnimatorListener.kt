/*
 * Mirrors an Animator's life onto activity.isPageAnimating. Start sets the flag true and both end
 * and cancel set it false, so it is true only while a page animation runs. Each callback first
 * passes its animation to PatchProxy.proxy and returns without touching the flag when the result
 * isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageChangeAnimatorListener(private val activity: NewV2PicManySearchActivity) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                8930,
                arrayOf<Class<*>?>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Android's Animator also calls onAnimationEnd after a cancel, so the flag ends false
        // either way.
        activity.isPageAnimating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                8932,
                arrayOf<Class<*>?>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        activity.isPageAnimating = false
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(animation),
                this,
                changeQuickRedirect,
                false,
                8931,
                arrayOf<Class<*>?>(Animator::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        activity.isPageAnimating = true
    }

    companion object {
        /**
         * Passed as the third argument to PatchProxy.proxy in each callback; it is null unless
         * something assigns it.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
