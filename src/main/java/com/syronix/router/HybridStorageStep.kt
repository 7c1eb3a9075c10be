/*
 * Keeps a bounded in-memory trail of recent step names, and on report packs that trail into a
 * RuntimeException for the crash reporter.
 */
package com.syronix.router

import com.syronix.hybrid.util.HybridCrashReporter
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

object HybridStorageStep {

    internal val logSb = java.util.concurrent.CopyOnWriteArrayList<String>()
    internal val maxSize = 40

    @JvmStatic
    fun report(exception: Throwable? = null, event: String) {
        // The joined trail becomes the exception message, and a passed exception is attached as
        // its cause.
        val logProblemException = if(exception != null)
            RuntimeException(java.util.Arrays.toString(logSb.toArray()), exception)
        else
            RuntimeException(java.util.Arrays.toString(logSb.toArray()))
        HybridCrashReporter.reportRouterException(logProblemException, event)
    }

    @JvmStatic
    @Synchronized
    fun step(method: String) {
        // keep only the most recent steps: drop the older half once full
        if (logSb.size >= maxSize) {
            // At 40 entries the oldest 20 are removed, so after the add below the list holds 21.
            logSb.subList(0, maxSize/2).clear()
        }
        logSb.add(method)
    }

}
