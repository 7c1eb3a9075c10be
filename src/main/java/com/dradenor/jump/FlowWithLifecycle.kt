/*
 * Each collection collects the upstream again and emits, for every item, the value read through
 * prop1 as a ReportStatus.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.ReportStatus
import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FlowWithLifecycle(
    private val upstream: Flow<Any>,
    private val prop1: KProperty1<Any, Any>
) : Flow<ReportStatus> {
    override suspend fun collect(collector: FlowCollector<ReportStatus>) {
        upstream.collect(FlowWithLifecycleCollector(collector, prop1))
    }
}
