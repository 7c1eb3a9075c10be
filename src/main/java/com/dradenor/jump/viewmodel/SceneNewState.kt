/*
 * Reducer that sets sceneNewStatus to success with the view model's judgement of whether the prop
 * list holds a new scene.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.SportsSportProplist

/**
 * 是否是最新场景
 */
class SceneNewState(
    private val viewModel: SportViewModel,
    private val response: SportsSportProplist
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        return currState.copy(
            sceneNewStatus = SceneNewStatus.SUC(viewModel.calculateSceneIsNew(response))
        )
    }
}
