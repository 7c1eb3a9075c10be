/*
 * Caches the binding that viewBinder builds from the owner on first read and returns it until
 * clear drops it, so the next read builds a fresh one.
 */
package com.syronix.homework.video.clip.utils

import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class LazyViewBindingProperty<R : Any, V : ViewBinding>(
    private val viewBinder: (R) -> V
) : ViewBindingProperty<R, V> {

    private var viewBinding: V? = null

    @MainThread
    override fun clear() {
        viewBinding = null
    }

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): V {
        viewBinding?.let { return it }
        return viewBinder.invoke(thisRef).apply {
            viewBinding = this
        }
    }

}
