/*
 * Supplies a coroutine scope for any Context, using the lifecycle-bound scope when the Context is
 * a LifecycleOwner.
 */
package com.baidu.homework.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

val Context.scope: CoroutineScope
    get(): CoroutineScope {
        var scope: CoroutineScope? = null
        if (this is LifecycleOwner) {
            scope = this.lifecycle.coroutineScope
        } else {
            // A new Main-dispatcher scope on every access, with its own Job but tied to no
            // lifecycle.
            scope = CoroutineScope(EmptyCoroutineContext + Dispatchers.Main)
        }
        return scope
    }
