/*
 * Read-only delegate contract yielding a ViewBinding for owner R, plus clear(), which must run on
 * the main thread.
 */
package com.syronix.homework.video.clip.utils

import androidx.viewbinding.ViewBinding
import androidx.annotation.MainThread
import kotlin.properties.ReadOnlyProperty

/**
 *  视图绑定代理
 *
 */
interface ViewBindingProperty<in R, out V : ViewBinding> : ReadOnlyProperty<R, V> {
    @MainThread
    fun clear()
}
