/*
 * Builds a JumpScene from a prop list item and publishes it as a successful pre status of type 2.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.JumpScene
import com.dradenor.jump.models.PreModel
import com.dradenor.jump.models.SportsSportProplist

/**
 * 由道具项生成场景PreModel
 */
class PreStatusFromPropItem(
    private val model: SportsSportProplist.PropListItem
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // hasGot is an integer flag: only 1 gives hasGet = true, while 0, 2 or any other value
        // gives false; the item's mode becomes the scene position.
        val sportScene = JumpScene(
            sceneId = model.id,
            scenePos = model.mode,
            sceneImg = model.img,
            hasGet = model.hasGot == 1
        )
        val preModel = PreModel(
            modelType = 2,
            sceneModel = sportScene
        )
        return currState.copy(preStatus = PreStatus.SUC(preModel))
    }
}
