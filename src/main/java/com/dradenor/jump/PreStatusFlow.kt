package com.dradenor.jump

import com.dradenor.jump.viewmodel.PreStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Flow of the [PreStatus] values read through [prop1] from the upstream [flow].
 */
class PreStatusFlow<T>(
    private val flow: Flow<T>,
    private val prop1: KProperty1<T, PreStatus>
): Flow<PreStatus> {
    /**
     * Every collect call collects the upstream again through a fresh PreStatusFlowCollector, so
     * collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<PreStatus>) {
        return flow.collect(PreStatusFlowCollector(collector, prop1))
    }
}
