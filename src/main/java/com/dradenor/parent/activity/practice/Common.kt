package com.dradenor.parent.activity.practice

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.display2.DisplayUtils
import com.baidu.homework.base.AppContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ui.ToastUtil

@Suppress("UNCHECKED_CAST")
fun <T : View> View.bind(@IdRes id: Int): T {
    return findViewById<View>(id) as T
}

fun <T1, T2> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit) {
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    }
}

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.bind(@IdRes id: Int): T {
    return findViewById<View>(id) as T
}

fun <T : View> View.id(id: Int): Lazy<T> {
    // Not synchronized: read on the main thread, after the view is inflated, since lookup runs on
    // first access.
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
}

fun <T : View> Activity.id(id: Int): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
}

// The length argument is accepted but not used by the toast helper.
fun toast(messageId: Int, length: Int = 0) {
    ToastUtil.showToast(AppContext.context.getString(messageId))
}

fun toast(message: String, length: Int = 0) {
    ToastUtil.showToast(message)
}

fun Number.dp2px(): Int {
    return DisplayUtils.dpToPx(AppContext.context, this.toFloat())
}

/**
 * Collects this flow only while [lifecycle] is at least [minActiveState], skipping values that are
 * the same instance as the last one seen; the very first value is only emitted when [isFirstCollect] is set.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.flowOnSingleLifecycle(
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    isFirstCollect: Boolean = true
): Flow<T> = callbackFlow {
    var lastValue: T? = null
    // lastValue lives outside the restartable block, so after a stop and start, an instance that
    // upstream emits again is not sent twice.
    lifecycle.repeatOnLifecycle(minActiveState) {
        collect {
            // With isFirstCollect false, the first value is only recorded, not sent; a null value
            // also counts as nothing seen yet.
            if (lastValue != null || isFirstCollect) {
                if (lastValue !== it) {
                    send(it)
                }
            }
            lastValue = it
        }
    }
    // repeatOnLifecycle returns once the lifecycle is destroyed; closing here ends the returned
    // flow.
    lastValue = null
    close()
}
