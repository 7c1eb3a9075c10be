/*
 * Forwards an activity's ON_RESUME, ON_PAUSE and ON_DESTROY events to a KeyboardHeightProvider
 * through annotated lifecycle methods. Each method first goes to PatchProxy, and skips its body
 * when the proxy result is marked supported. On destroy it also removes itself from the owner's
 * lifecycle.
 */
package com.syronix.lib_correct.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KeyboardLifecycleObserver(
    private val provider: KeyboardHeightProvider
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32613, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        provider.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32614, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        provider.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy(activity: LifecycleOwner?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 32615, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
            return
        }
        provider.onDestroy()
        // Removing the observer after destroying the provider stops any further lifecycle calls
        // from reaching it.
        if (activity != null) {
            val lifecycle = activity.lifecycle
            lifecycle?.removeObserver(this)
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
