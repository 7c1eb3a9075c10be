package com.homework.alrato.util

/**
 * Merges the common parameters with [extraInfo], syncs them, waits for [delayMillis]
 * and then reports the record.
 */
suspend fun AdReportManager.delayedReport(
    delayMillis: Long, extraInfo: Map<String, String>
) {
    // Keys in extraInfo override matching common parameters.
    val params = AdReportManager.commonParamsOf(this) + extraInfo
    val queryString = buildQuery(params)
    val logId = AdReportManager.syncLogs(this, queryString, 1)
    // Cancellation during this delay skips the report, though logs are already synced.
    kotlinx.coroutines.delay(delayMillis)
    AdReportManager.reportRecord(1, 0, logId, queryString)
}
