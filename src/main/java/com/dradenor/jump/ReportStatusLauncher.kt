/*
 * Follows the PreStatus launcher pattern for ReportStatus. It collects the lifecycle-bound flow,
 * mapped through prop1, into a ReportStatusCollector built with the caller's scope, and it passes
 * no activity.
 */
package com.dradenor.jump

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dradenor.jump.viewmodel.ReportStatus
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1

internal class ReportStatusLauncher<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val prop1: KProperty1<T, ReportStatus>
) {

    /**
     * Lets callers start collection as launcher(scope).
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        invokeSuspend(scope)

    /**
     * Each call creates a fresh ReportStatusFlow and collector, so two calls start two separate
     * collections of the same upstream flow.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Map each lifecycle-bound value to its ReportStatus and hand it to the collector
        ReportStatusFlow(
            flow.flowOnSingleLifecycle(lifecycleOwner.lifecycle, minActiveState),
            prop1
        ).collect(ReportStatusCollector(scope))
    }
}
