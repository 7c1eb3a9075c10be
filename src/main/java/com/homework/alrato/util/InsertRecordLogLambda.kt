/*
 * Trims the report log table under a shared mutex, then inserts one row if storage allows,
 * swallowing every error so logging never fails the caller.
 */
package com.homework.alrato.util

import com.homework.fastad.util.AlraToUtils
import debug.DebugConfig
import report.dao.ReportEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.insertRecordLog(content: String, logType: Int) {
    try {
        // Keep the log table bounded: once it reaches 1000 rows, trim it back down to 990
        AdReportManager.mutex.withLock {
            val dao = AdReportManager.getDao()
            val count = dao.countLogs()
            if (count >= 1000) {
                // For example, 1003 rows deletes 13, leaving 990 before the new insert.
                dao.deleteOldestLogs(count - 990)
            }
        }
        if (AlraToUtils.hasEnoughStorage()) {
            val dao = AdReportManager.getDao()
            dao.insertLog(ReportEntity(content, logType))
        }
    } catch (e: Throwable) {
        // Catching Throwable also swallows coroutine cancellation; the message is logged only when
        // debug is enabled.
        if (DebugConfig.debugEnabled) AlraToLog.logDebug("insertRecordLog error:${e.message}")
    }
}
