/*
 * Runnable that re-posts itself on the Handler every 300 ms until about three seconds have passed
 * since startTime. It then ends the splash through onFinish, or through
 * closeListener.onSplashClose(false) when no onFinish was given.
 */
package com.syronix.imp.splash

import android.os.Handler
import android.os.SystemClock
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SplashCountdown
  @JvmOverloads constructor(
    private val view: TextView?,
    private val startTime: Long,
    private val handler: Handler,
    private val closeListener: SplashCloseListener?,
    private val onFinish: (() -> Unit)? = null
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 27327, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Elapsed time is truncated to whole seconds. At 2999 ms, time is 2 and i is 0, so it
        // reposts; at 3000 ms, time is 3 and i is -1, so it finishes.
        val time = ((SystemClock.elapsedRealtime() - startTime) / 1000f).toInt()
        var i = 2 - time
        if (i < 0) {
            val finishFun = onFinish
            if (finishFun != null) {
                finishFun()
                return
            } else {
                closeListener?.onSplashClose(false)
                return
            }
        }
        handler.postDelayed(this, 300L)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
