/*
 * Runs work on the main thread: a call already on the main thread with no delay runs the work
 * inline, and any other call posts it to the main-looper handler.
 */
package com.syronix.lib_correct.network

import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect

object CorrectUiThreadHandler {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    val handler = Handler(Looper.getMainLooper())

    fun exec(delay: Long = 0L, runnable: Runnable) {
        if(onMainThread()) {
            if(delay > 0) {
                handler.postDelayed(runnable, delay)
            } else {
                runnable.run()
            }
        } else {
            handler.postDelayed(runnable, delay)
        }
    }

    /**
     * A thread without a Looper gives null, which counts as off the main thread.
     */
    fun onMainThread(): Boolean = Looper.myLooper()?.let { it == Looper.getMainLooper() } ?: false
}
