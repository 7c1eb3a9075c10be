/*
 * A reducer that copies the UI state with submitOrderStatus set to SUC. That status holds the
 * non-null submission response together with its extra bean, and copy carries every other field
 * over unchanged.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.models.Submitorder
import kotlin.jvm.functions.Function1

internal class SubmitOrderSuccessState(
    private val submitorder: Submitorder, private val submitOrderExtraBean: SubmitOrderExtraBean
) : Function1<ImpUiState, ImpUiState> {

    override fun invoke(state: ImpUiState): ImpUiState {
        return state.copy(
            submitOrderStatus = (SubmitOrderStatus.SUC(
                submitorder,
                submitOrderExtraBean
            ))
        )
    }
}
