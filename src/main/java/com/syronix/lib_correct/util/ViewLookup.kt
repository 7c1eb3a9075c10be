/*
 * Defers a view lookup until first access and then keeps that result.
 */
package com.syronix.lib_correct.util

import android.app.Activity
import android.view.View

fun <T : View> Activity.findViewLazy(id: Int): Lazy<T?> {
    // NONE mode has no locking, so use only on the main thread; accessing it before setContentView
    // would cache null.
    return lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
}
