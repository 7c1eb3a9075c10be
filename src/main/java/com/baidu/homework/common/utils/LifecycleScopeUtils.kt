/*
 * Gives any Context a coroutine scope. A LifecycleOwner gets its lifecycle scope, which is
 * cancelled with that lifecycle; anything else gets a new Main-dispatcher scope that nothing here
 * ever cancels.
 */
package com.baidu.homework.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext

fun Context.getCoroutineScope(): CoroutineScope {
    return if (this is LifecycleOwner) {
        lifecycle.coroutineScope
    } else {
        CoroutineScope(EmptyCoroutineContext + Dispatchers.Main)
    }
}
