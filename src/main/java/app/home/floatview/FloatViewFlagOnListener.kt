/*
 * Animator end callback that sets the animating flag of the given HomePageFloatView to true once
 * its animation finishes. FloatViewFlagOffListener clears the same flag.
 */
package app.home.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatViewFlagOnListener(val floatView: HomePageFloatView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // If a Robust patch reports isSupported, it takes over the call and the flag is not set
        // here.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 22332, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) return
        HomePageFloatView.getAnimatingOf(floatView).set(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
