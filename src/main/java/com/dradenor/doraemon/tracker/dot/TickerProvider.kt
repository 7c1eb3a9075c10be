/*
 * Supplies the current time from two clocks: wall-clock milliseconds since the epoch, and
 * milliseconds since boot. Both methods are open, so a subclass can return fixed or fake times.
 */
package com.dradenor.doraemon.tracker.dot

import android.os.SystemClock
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

open class TickerProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    open fun curSysTime(): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44578, arrayOfNulls(0), Long::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // Wall-clock time can jump when the system clock is changed, so it suits timestamps rather
        // than interval measurement.
        return System.currentTimeMillis()
    }

    open fun curElapseTime(): Long {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44579, arrayOfNulls(0), Long::class.javaPrimitiveType)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Long
        }
        // elapsedRealtime keeps counting through deep sleep and never goes backward, so the
        // difference between two calls is a reliable duration.
        return SystemClock.elapsedRealtime()
    }

}
