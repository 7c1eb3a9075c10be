/*
 * Binds an upstream flow to a lifecycle and maps each value to its PreStatus through prop1. It
 * feeds the results to a PreStatusHandler that updates the activity, and it suspends for as long
 * as collection runs.
 */
package com.dradenor.jump

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dradenor.jump.viewmodel.PreStatus
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1

internal class PreStatusLauncher<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val prop1: KProperty1<T, PreStatus>,
    private val activity: JumpBaseActivity
) {
    /**
     * The operator lets callers write launcher(scope) and only delegates.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        invokeSuspend(scope)

    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Each call builds a new wrapper and handler, so calling twice collects the flow twice.
        PreStatusFlow(
            flow.flowOnSingleLifecycle(lifecycleOwner.lifecycle, minActiveState),
            prop1
        ).collect(PreStatusHandler(scope, activity))
    }
}
