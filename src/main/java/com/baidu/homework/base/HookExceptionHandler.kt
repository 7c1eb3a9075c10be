/*
 * Installs itself as the process-wide uncaught exception handler and drops TimeoutException from
 * the FinalizerWatchdogDaemon thread. Every other crash goes to the handler that was installed
 * before init.
 */
package com.baidu.homework.base

import java.util.concurrent.TimeoutException

object HookExceptionHandler : Thread.UncaughtExceptionHandler {

    private var defaultCrashHandler: Thread.UncaughtExceptionHandler? = null

    fun init() {
        defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // 忽略 FinalizerWatchdogDaemon 线程的超时异常
        if ("FinalizerWatchdogDaemon" == t?.name && e is TimeoutException) {
            return
        }

        // When no handler existed before init, nothing is forwarded and the crash goes no further.
        defaultCrashHandler?.uncaughtException(t, e)
    }
}
