/*
 * Receives report statuses and ignores INIT, and for any other status it checks whether that
 * status is SUC.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.ReportStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ReportStatusCollector(private val launchScope: CoroutineScope) : FlowCollector<ReportStatus> {
    override suspend fun emit(value: ReportStatus) {
        if (value !is ReportStatus.INIT){
            val isFinish = value is ReportStatus.SUC
        }
    }
}
