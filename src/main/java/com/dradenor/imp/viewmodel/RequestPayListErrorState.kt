/*
 * A stateless reducer, held as a single object, that copies the UI state with payListStatus set to
 * ERR.
 */
package com.dradenor.imp.viewmodel

import kotlin.jvm.functions.Function1

internal object RequestPayListErrorState : Function1<ImpUiState, ImpUiState> {

    override fun invoke(state: ImpUiState): ImpUiState {
        return state.copy(payListStatus = PayListStatus.ERR)
    }
}
