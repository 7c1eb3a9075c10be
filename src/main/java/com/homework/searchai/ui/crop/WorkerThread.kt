/*
 * Owns a background HandlerThread and a Handler bound to its looper. startThread creates and
 * starts the thread, then exposes handler so callers can post work. stopThread drops pending work,
 * quits the thread and clears both references. handler is null before startThread runs.
 */
package com.homework.searchai.ui.crop

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WorkerThread {
    /**
     * Readable from outside but assigned only by startThread and stopThread.
     */
    var handler: Handler? = null
        private set
    private var thread: HandlerThread? = null

    fun startThread(name: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(name),
                this,
                changeQuickRedirect,
                false,
                21906,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        thread = HandlerThread(name)
        thread?.let {
            // The thread must be started before its looper is read, because HandlerThread gives no
            // looper for a thread that is not alive.
            it.start()
            handler = Handler(it.looper)
        }
    }

    fun stopThread() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                21907,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Passing null removes every pending callback and message on this handler before the
        // looper is quit.
        handler?.removeCallbacksAndMessages(null)
        try {
            // quitSafely needs API 18 or higher and lets already-due messages finish. quit stops
            // without processing them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                thread?.quitSafely()
            } else {
                thread?.quit()
            }
            // If quitting throws, the exception is swallowed and both references stay set.
            thread = null
            handler = null
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
