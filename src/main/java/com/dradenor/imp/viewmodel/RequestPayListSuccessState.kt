/*
 * A reducer that copies the UI state with payListStatus set to SUC, wrapping the non-null pay list
 * info.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.Info
import kotlin.jvm.functions.Function1

internal class RequestPayListSuccessState(
    private val info: Info
) : Function1<ImpUiState, ImpUiState> {

    override fun invoke(state: ImpUiState): ImpUiState {
        return state.copy(payListStatus = PayListStatus.SUC(info))
    }
}
