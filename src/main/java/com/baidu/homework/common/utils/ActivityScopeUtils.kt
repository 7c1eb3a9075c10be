/*
 * Gives any Context a coroutine scope for launching work. A patch hook is asked first; otherwise a
 * LifecycleOwner hands back its lifecycle's coroutineScope, and any other Context gets a new scope
 * on the main dispatcher.
 */
package com.baidu.homework.common.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Passed to PatchProxy.proxy; when the proxy reports isSupported, its result is returned in place
 * of the function body.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * activity的生命周期结束对应的协程scope,用来配合Lifecycle:
 * ```
 * //activity的生命周期结束时，该请求对应的协程即结束
 * jobCancel.lifecycleOwnerGetCurrentScope().launch { ...}
 * ```
 */
fun Context.lifecycleOwnerGetCurrentScope(): CoroutineScope {
    val patch = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 20726, arrayOf<Class<*>>(Context::class.java), CoroutineScope::class.java)
    if (patch.isSupported) {
        return patch.result as CoroutineScope
    }
    // A plain Context gets a new scope on each call that nothing here ever cancels, so the caller
    // must cancel it itself.
    return if (this is LifecycleOwner) {
        // Work launched in this scope is cancelled when the lifecycle reaches DESTROYED.
        this.lifecycle.coroutineScope
    } else {
        //activity 可能不是Lifecycle类型，则创建一个独立协程环境给它用
        CoroutineScope(EmptyCoroutineContext + Dispatchers.Main)
    }
}
