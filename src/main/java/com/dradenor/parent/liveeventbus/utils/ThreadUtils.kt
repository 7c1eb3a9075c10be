/*
 * Reports whether the calling thread runs the main looper, unless a loaded patch answers first
 * through changeQuickRedirect.
 */
package com.dradenor.parent.liveeventbus.utils

import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal object ThreadUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    fun isMainThread(): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50705,
            arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }

        // A thread with no prepared looper gets null here, which never equals the main looper.
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
