/*
 * Applies successful PreStatus results to the activity's own preModel and copies only the fields
 * chosen by the incoming model's modelType. It is the collector that PreStatusLauncher attaches to
 * the lifecycle-bound PreStatus flow.
 */
package com.dradenor.jump

import com.dradenor.jump.models.PreModel
import com.dradenor.jump.utils.sLog
import com.dradenor.jump.viewmodel.PreStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PreStatusHandler(
    private val scope: CoroutineScope,
    private val activity: JumpBaseActivity
) : FlowCollector<PreStatus> {
    override suspend fun emit(value: PreStatus) {
        when (value) {
            is PreStatus.INIT -> {
                // no action while initializing
            }
            is PreStatus.SUC -> {
                val model: PreModel = value.model
                sLog("model.modelType:" + model.modelType)
                // modelType picks the fields: 1 copies canEnterCoin, 2 copies the scene fields,
                // and 3 copies ksTouchBall. Any other value leaves preModel as it is.
                when(model.modelType){
                    1 -> {
                        activity.preModel.canEnterCoin = model.canEnterCoin
                    }
                    2 -> {
                        // When hasGet is false, the earlier scene and head view stay unchanged.
                        if (model.sceneModel.hasGet) {
                            activity.preModel.sceneModel.sceneId = model.sceneModel.sceneId
                            activity.preModel.sceneModel.scenePos = model.sceneModel.scenePos
                            activity.preModel.sceneModel.sceneImg = model.sceneModel.sceneImg
                            // This runs after all three fields are set, so the head sees the new
                            // id, position and image together.
                            activity.updateHeadScene(activity.preModel.sceneModel)
                        }
                    }
                    3 -> {
                        activity.preModel.ksTouchBall = model.ksTouchBall
                    }
                }
            }
        }
    }
}
