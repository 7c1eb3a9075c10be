/*
 * Sends each heart-beat report as an app_time_duration state event, with the three durations as
 * string key/value pairs. It also logs each report with a running count for this instance.
 */
package com.dradenor.doraemon.tracker.dot

import com.dradenor.nlog.core.Constants
import com.dradenor.nlog.core.NLog
import com.dradenor.nlog.statistics.Statistics

/**
 *  周期性统计，直接上报
 */
class DirectReporter : HeartBeatDotReporter {

    private var reportCounter = 0L

    override fun report(foregroundTime: Long, sampleDuration: Long, totalDuration: Long) {
        // The counter only numbers the log lines and is not sent with the event.
        NLog.L.v("HeartBeatDot[Report][${++reportCounter}]: foregroundTime=$foregroundTime, sampleDuration=$sampleDuration, totalDuration=$totalDuration")
        Statistics.onNlogEvent("app_time_duration", Constants.ActionType.STATE,
                "foregroundTime", foregroundTime.toString(),
                "sampleDuration", sampleDuration.toString(),
                "totalDuration", totalDuration.toString())
    }
}
