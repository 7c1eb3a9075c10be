/*
 * Mirrors an Animator's lifecycle into the activity's isImageTranslating flag: start sets it true,
 * while both cancel and end set it false, so the flag clears whichever way the animation stops.
 * Each callback first offers itself to PatchProxy with the shared changeQuickRedirect and returns
 * early when that call is reported as supported.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Keeps the activity's flag for a running image translate animation up to date.
 */
class AnimationFlagListener(
    @JvmField val activity: NewV2PicManySearchActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 8918, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        this.activity.isImageTranslating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 8919, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        this.activity.isImageTranslating = false
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 8920, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) {
            return
        }
        this.activity.isImageTranslating = true
    }

    /**
     * One slot shared by all instances; each of the three callbacks passes it to its PatchProxy
     * check.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
