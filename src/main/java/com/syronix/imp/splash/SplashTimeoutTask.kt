/*
 * Polls on a Handler until about three seconds have passed since startTime, then closes the splash
 * through the optional callback or, failing that, the listener with false. The task reposts
 * itself, so each check reuses the same Handler and startTime.
 */
package com.syronix.imp.splash

import android.os.Handler
import android.os.SystemClock

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SplashTimeoutTask @JvmOverloads constructor(
    private val startTime: Long,
    private val mHandler: Handler,
    private val listener: SplashCloseListener?,
    val callback: (() -> Unit)? = null
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        // When the patch proxy reports the call as supported, the rest of run is skipped and no
        // further check is posted.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39106, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Re-check every 300 ms until more than two seconds have passed since startTime
        val currentTime = SystemClock.elapsedRealtime()
        // Elapsed seconds are truncated: 2999 ms gives 2, so 2 - 2 = 0 keeps polling, and closing
        // starts only at 3000 ms or more.
        val secondDiff = ((currentTime - startTime) / 1000.0f).toInt()
        if (2 - secondDiff >= 0) {
            mHandler.postDelayed(this, 300)
        } else {
            // A callback replaces the listener entirely; with neither set, the timeout ends with
            // no effect.
            if (callback != null) {
                callback()
            } else {
                listener?.onSplashClose(false)
            }
        }
    }
}
