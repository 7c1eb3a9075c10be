package com.dradenor.base.ui.ext

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow in scope while lifecycle is at least minActiveState (again each time it gets
 * there) and hands every value to action.
 */
fun <T> Flow<T>.flowOnLifecycle(
    scope: CoroutineScope,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
): Job = scope.launch {
    lifecycle.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}

/**
 * While lifecycle is at least minActiveState, lets collector attach its observeState watchers to
 * the flow, with a fresh map of the last values they saw.
 */
fun <T, K> Flow<T>.flowOnLifecycle(
    scope: CoroutineScope,
    lifecycle: Lifecycle,
    collector: (Flow<T>, CoroutineScope, ArrayMap<K, Any?>) -> Unit,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
): Job {
    val flow = this
    return scope.launch {
        lifecycle.repeatOnLifecycle(minActiveState) {
            collector(flow, this, ArrayMap())
        }
    }
}

/**
 * Watches one part (property) of each state: action gets it when it differs from the last one
 * seen (kept in lastValues under property), or on every state when distinct is false.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R, K> Flow<T>.observeState(
    scope: CoroutineScope,
    lastValues: ArrayMap<K, Any?>,
    property: (T) -> R,
    distinct: Boolean = true,
    action: suspend (R) -> Unit
): Job = scope.launch {
    val key = property as K
    collect { state ->
        val value = property(state)
        if (!distinct || !lastValues.containsKey(key) || lastValues[key] != value) {
            lastValues[key] = value
            action(value)
        }
    }
}

/**
 * Hands each one-off effect of the flow to action while lifecycle is at least STARTED.
 */
fun <T> Flow<T>.observeEffect(
    scope: CoroutineScope,
    lifecycle: Lifecycle,
    action: suspend (T) -> Unit
): Job = flowOnLifecycle(scope, lifecycle, Lifecycle.State.STARTED, action)
