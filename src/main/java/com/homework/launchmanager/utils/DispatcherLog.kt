/*
 * Gates logging behind the mutable isDebug flag and sends messages to one lazily created Logger2
 * tagged "DispatcherLog". Every member first passes the call to PatchProxy.proxy. When that
 * reports isSupported, the member returns or uses the proxied result instead of running its own
 * body.
 */
package com.homework.launchmanager.utils

import diagnostics.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object DispatcherLog {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;

    /**
     * Built on the first read of value. Two proxy checks may supply the logger; if neither does,
     * it falls back to Logger2.forTag.
     */
    private val logLazy: Lazy<Logger2> = lazy {
        val invokeResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24159,
            arrayOf<Class<*>>(), Any::class.java)
        if (invokeResult.isSupported) {
            invokeResult.result as Logger2
        } else {
            val createResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24158,
                arrayOf<Class<*>>(), Logger2::class.java)
            if (createResult.isSupported) {
                createResult.result as Logger2
            } else {
                Logger2.forTag("DispatcherLog")
            }
        }
    }

    /**
     * Off by default, so d and i drop every message until a caller sets this to true.
     */
    var isDebug = false

    /**
     * Its own proxy check can replace the logger on each call; otherwise the single lazy instance
     * is reused.
     */
    private fun getLog(): Logger2 {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 24155,
            arrayOf<Class<*>>(), Logger2::class.java)
        if (result.isSupported) {
            return result.result as Logger2
        }
        return logLazy.value
    }

    fun d(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 24156,
                arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (isDebug) {
            getLog().debug(msg)
        }
    }

    /**
     * Uses the same isDebug gate and the same debug write as d.
     */
    fun i(msg: String) {
        if (PatchProxy.proxy(arrayOf(msg), this, changeQuickRedirect, false, 24157,
                arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (isDebug) {
            getLog().debug(msg)
        }
    }

}
