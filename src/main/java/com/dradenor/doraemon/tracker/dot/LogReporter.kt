/*
 * A reporter that only logs each heart-beat report with its running number and sends no statistics
 * event.
 */
package com.dradenor.doraemon.tracker.dot

import com.dradenor.nlog.core.NLog

class LogReporter : HeartBeatDotReporter {

    private var reportCounter = 0L

    override fun report(foregroundTime: Long, sampleDuration: Long, totalDuration: Long) {
        NLog.L.v("HeartBeatDot[Report][${++reportCounter}]: foregroundTime=$foregroundTime, sampleDuration=$sampleDuration, totalDuration=$totalDuration")
    }
}
