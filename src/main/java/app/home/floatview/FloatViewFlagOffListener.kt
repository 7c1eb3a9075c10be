/*
 * Animator end callback that clears the animating flag of the given HomePageFloatView. It is the
 * counterpart of FloatViewFlagOnListener, which sets the same flag.
 */
package app.home.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatViewFlagOffListener(val floatView: HomePageFloatView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // When a Robust patch handles this call, isSupported is true and the method returns
        // without touching the flag.
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 22331, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) return
        HomePageFloatView.getAnimatingOf(floatView).set(false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
