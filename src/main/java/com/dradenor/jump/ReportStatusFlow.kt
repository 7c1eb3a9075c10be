package com.dradenor.jump

import com.dradenor.jump.viewmodel.ReportStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlin.reflect.KProperty1

/**
 * Flow of the [ReportStatus] values read through [prop1] from the upstream [flow], as
 * PreStatusFlow reads the PreStatus.
 */
class ReportStatusFlow<T>(
    private val flow: Flow<T>,
    private val prop1: KProperty1<T, ReportStatus>
) : Flow<ReportStatus> {
    override suspend fun collect(collector: FlowCollector<ReportStatus>) {
        flow.map { prop1.get(it) }.collect(collector)
    }
}
