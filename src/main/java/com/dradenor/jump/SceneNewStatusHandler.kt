/*
 * Passes the isNew flag of each successful SceneNewStatus to the activity's start detect view and
 * ignores INIT values.
 */
package com.dradenor.jump

import com.dradenor.jump.viewmodel.SceneNewStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SceneNewStatusHandler(
    private val scope: CoroutineScope,
    private val activity: JumpBaseActivity
) :
    FlowCollector<SceneNewStatus> {
    override suspend fun emit(value: SceneNewStatus) {
        when (value) {
            is SceneNewStatus.INIT -> {
                // no action while initializing
            }
            is SceneNewStatus.SUC -> {
                // When jumpStartDetectView is null, the flag is dropped rather than kept for
                // later.
                activity.jumpStartDetectView?.setSceneNewBubble(value.isNew)
            }
        }
    }
}
