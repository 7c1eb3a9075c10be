/*
 * Replaces the process-wide default uncaught exception handler with this object. The object
 * silently drops one kind of crash and forwards every other one to the handler that was in place
 * when install ran.
 */
package com.baidu.homework.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.TimeoutException

object CrashHandler : Thread.UncaughtExceptionHandler {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * 安装全局 UncaughtExceptionHandler，并保留原有的 handler
     */
    fun install() {
        if (PatchProxy.proxy(
                emptyArray(), this, changeQuickRedirect, false, 13290,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Read before the next line so the saved handler is the earlier one and not this object.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t, e),
                this,
                changeQuickRedirect,
                false,
                13291,
                arrayOf<Class<*>>(Thread::class.java, Throwable::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // FinalizerWatchdogDaemon 线程抛出的 TimeoutException 在此静默忽略，
        // 其余异常交给原有的 handler 处理。
        if ("FinalizerWatchdogDaemon" == t?.name && e is TimeoutException) {
            return
        }
        // If no default handler existed at install time, the exception is not passed on anywhere.
        previousHandler?.uncaughtException(t, e)
    }
}
