/*
 * Forwards stat events and crashes from the orientation confirm page to the app's logging and
 * exception reporter.
 */
package com.dradenor.jump

import com.syronix.hybrid.util.NlogUtils
import com.syronix.sport.report.StatLogger
import com.dradenor.base.ExceptionReporter

/** 方向确认页的统计与崩溃上报 */
internal class ConfirmOrientationStatListener : StatLogger.StatListener {
    override fun onNlogStatEvent(name: String?, values: Array<out String>?) {
        // Events without a name are dropped, and a null or empty values array uses the call
        // without extra arguments.
        if (name != null) {
            if (values.isNullOrEmpty()) {
                NlogUtils.statDeprecated(name, 100)
            } else {
                NlogUtils.statDeprecated(name, 100, *values)
            }
        }
    }

    override fun reportCrash(throwable: Throwable?) {
        ExceptionReporter.report(throwable)
    }
}
