package com.syronix.homework.video.clip.utils

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.baidu.homework.activity.index.SwitchRunnable
import kotlin.reflect.KProperty

/**
 * A binding kept while the owner's lifecycle lives; it is dropped after the owner is destroyed, so
 * the next read binds again.
 */
abstract class LifecycleViewBindingProperty<in R : Any, out V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    protected abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        viewBinding?.let { return it }
        val binding = viewBinder(thisRef)
        val lifecycle = getLifecycleOwner(thisRef).lifecycle
        // Not kept when the owner is already destroyed: nothing would clear it.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(ClearOnDestroyLifecycleObserver(this))
            viewBinding = binding
        }
        return binding
    }

    @MainThread
    override fun clear() {
        viewBinding = null
    }

    class ClearOnDestroyLifecycleObserver(private val property: LifecycleViewBindingProperty<*, *>) :
        DefaultLifecycleObserver {

        companion object {
            private val mainHandler = Handler(Looper.getMainLooper())

            @JvmStatic
            fun clearBinding(observer: ClearOnDestroyLifecycleObserver) {
                observer.property.clear()
            }
        }

        @MainThread
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Cleared after the destroy callbacks, which may still read the binding.
            mainHandler.post(SwitchRunnable(this, 2))
        }
    }
}
