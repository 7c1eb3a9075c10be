/*
 * Limits source to the owner's lifecycle at minActiveState, wraps it with prop in
 * SceneNewStatusFlow, and collects it into a SceneNewStatusHandler that holds scope and this
 * activity.
 */
package com.dradenor.jump

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dradenor.jump.viewmodel.SceneNewStatus
import com.dradenor.parent.activity.practice.flowOnSingleLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KProperty1

/**
 * Being suspend, it has to be called from a coroutine.
 */
suspend fun <T> JumpBaseActivity.collectSceneNewStatus(
    scope: CoroutineScope,
    source: Flow<T>,
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    prop: KProperty1<T, SceneNewStatus>
) {
    val lifecycle = owner.lifecycle
    val flow = source.flowOnSingleLifecycle(
        lifecycle,
        minActiveState
    )
    SceneNewStatusFlow(flow, prop).collect(
        SceneNewStatusHandler(
            scope = scope,
            activity = this
        )
    )
}
