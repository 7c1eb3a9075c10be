/*
 * Reducer that publishes the pre-info result as a successful pre status of type 1, holding the
 * coin-entry flag and the pkOnline model.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.PkOnlineModel
import com.dradenor.jump.models.PreModel

class PreInfoState(
    private val canEnterCoin: Boolean,
    private val pkOnline: PkOnlineModel
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // The whole preStatus is replaced, so an earlier type 2 or 3 model is dropped.
        return currState.copy(
            preStatus = PreStatus.SUC(
                PreModel(
                    modelType = 1,
                    canEnterCoin = canEnterCoin,
                    pkOnline = pkOnline
                )
            )
        )
    }
}
