/*
 * Reducer that publishes a successful pre status whose PreModel has type 3 and carries the given
 * ksTouchBall string.
 */
package com.dradenor.jump.viewmodel

import com.dradenor.jump.models.PreModel

class KsTouchBallState(
    private val ksTouchBallStr: String
) : Function1<SportViewModel.SportUiState, SportViewModel.SportUiState> {
    override fun invoke(currState: SportViewModel.SportUiState): SportViewModel.SportUiState {
        // Type 3 keeps this apart from the type 1 and 2 models that PreInfoState and
        // PreStatusFromPropItem build.
        return currState.copy(
            preStatus = PreStatus.SUC(
                PreModel(
                    modelType = 3,
                    ksTouchBall = ksTouchBallStr
                )
            )
        )
    }
}
