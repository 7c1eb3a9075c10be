/*
 * Writes ad messages to Logcat at info level under one fixed tag, unless a Robust patch in
 * changeQuickRedirect intercepts the call.
 */
package com.dradenor.ad

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmStatic

object AdLogger {
    @JvmStatic
    fun log(message: String) {
        if (PatchProxy.proxy(arrayOf<Any>(message), null, changeQuickRedirect, true, 30009, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        Log.i("zyb_third_ad", message)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
