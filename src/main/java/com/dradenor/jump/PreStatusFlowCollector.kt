package com.dradenor.jump

import com.dradenor.jump.viewmodel.PreStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Forwards the [PreStatus] read through [prop1] from each upstream value.
 */
class PreStatusFlowCollector<T> (
    private val collector : FlowCollector<PreStatus>,
    private val prop1: KProperty1<T, PreStatus>
): FlowCollector<T> {
    /**
     * Each upstream value yields exactly one downstream emission; nothing is filtered or
     * deduplicated here.
     */
    override suspend fun emit(value: T) {
        return collector.emit(prop1.get(value))
    }
}
