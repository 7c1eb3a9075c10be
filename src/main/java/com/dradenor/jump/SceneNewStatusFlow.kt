package com.dradenor.jump

import com.dradenor.jump.viewmodel.SceneNewStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Flow of the [SceneNewStatus] values read through [prop1] from the upstream [flow].
 */
class SceneNewStatusFlow<T>(
    private val flow: Flow<T>,
    private val prop1: KProperty1<T, SceneNewStatus>
): Flow<SceneNewStatus> {
    /**
     * Every collect call collects the upstream again through a new SceneNewStatusFlowCollector, so
     * collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<SceneNewStatus>) {
        return flow.collect(SceneNewStatusFlowCollector(collector, prop1))
    }
}
