package com.dradenor.jump

import com.dradenor.jump.viewmodel.SceneNewStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Forwards the [SceneNewStatus] read through [prop1] from each upstream value.
 */
class SceneNewStatusFlowCollector<T> (
    private val collector : FlowCollector<SceneNewStatus>,
    private val prop1: KProperty1<T, SceneNewStatus>
): FlowCollector<T> {
    /**
     * One downstream emission per upstream value; prop1 is read at emit time, not cached.
     */
    override suspend fun emit(value: T) {
        return collector.emit(prop1.get(value))
    }
}
