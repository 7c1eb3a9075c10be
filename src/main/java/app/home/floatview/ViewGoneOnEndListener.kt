/*
 * Animator end callback that calls the gone() extension on the given view once the animation
 * finishes. It does nothing when a Robust patch handles the call first. The listener keeps a
 * strong reference to the view while it is attached.
 */
package app.home.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.ext.gone

class ViewGoneOnEndListener(
    private val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 22368, arrayOf<Class<*>>(Animator::class.java), Void.TYPE).isSupported) return
        view.gone()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
