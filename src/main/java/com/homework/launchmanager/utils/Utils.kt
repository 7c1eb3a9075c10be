/*
 * Holds a settable current-process name and decides, from the running process's name, whether this
 * is the app's main process.
 */
package com.homework.launchmanager.utils

import android.content.Context
import com.baidu.homework.common.utils.ProcessUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object Utils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;

    var curProcessName: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 24161,
                    arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * A name containing ':' marks a secondary process and returns false at once. Otherwise the
     * name must equal the package name: "com.example:push" gives false, and "com.example" under
     * package com.example gives true.
     */
    fun isMainProcess(context: Context): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 24162,
            arrayOf<Class<*>>(Context::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        var result = ProcessUtils.getCurrentProcessName(context);
        return if (result.contains(":")) {
            false
        } else {
            result == context.packageName
        }
    }
}
