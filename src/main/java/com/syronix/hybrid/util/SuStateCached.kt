/*
 * Reports whether an executable su binary exists, computing the answer at most once per instance
 * through a lazy delegate. isSuEnable first lets a PatchProxy redirect supply the result;
 * otherwise it reads the delegate, which tries its own redirect, then a RootChecker redirect, and
 * finally scans fixed directories.
 */
package com.syronix.hybrid.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.router.HybridLog
import root.RootChecker
import java.io.File

class SuStateCached {

    fun isSuEnable(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38809, arrayOf(), Boolean::class.javaPrimitiveType)
        // When the redirect reports isSupported, its result bypasses the cached value entirely.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            isSuEnableDelegate.value
        }
    }

    private val isSuEnableDelegate = lazy {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, false, 38810, arrayOf(), Boolean::class.javaObjectType)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            // Passes true and RootChecker's own redirect field, so a patch installed on
            // RootChecker also governs this check.
            val checkerResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), null, RootChecker.changeQuickRedirect, true, 41481, arrayOf(), Boolean::class.javaPrimitiveType)
            if (checkerResult.isSupported) {
                checkerResult.result as Boolean
            } else {
                // Looks for an executable "su" binary in the usual locations
                val paths = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/")
                var found = false
                for (path in paths) {
                    try {
                        // Each path ends in a slash, so "/system/xbin/" yields "/system/xbin/su".
                        val file = File(path + "su")
                        // A su file that exists but is not executable is skipped.
                        if (file.exists() && file.canExecute()) {
                            HybridLog.logDebug("find su in : %s ", path)
                            found = true
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // An exception ends the scan, leaving later directories unchecked and
                        // found false.
                        break
                    }
                }
                found
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
