/*
 * Adapts a collector by reading prop1 from each incoming value and passing the result, cast to T,
 * downstream.
 */
package com.dradenor.jump

import kotlin.reflect.KProperty1
import kotlinx.coroutines.flow.FlowCollector

internal class FlowWithLifecycleCollector<T>(
    private val flowCollector: FlowCollector<T>,
    private val prop1: KProperty1<Any, Any>
) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        flowCollector.emit(prop1.get(value) as T)
    }
}
