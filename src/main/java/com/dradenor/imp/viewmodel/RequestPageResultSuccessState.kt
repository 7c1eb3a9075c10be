/*
 * A reducer that copies the UI state with netPayResultStatus set to SUC. That status pairs the
 * response, which may be null, with the extra bean given when the request was made. All other
 * fields keep their values.
 */
package com.dradenor.imp.viewmodel

import com.dradenor.imp.models.Payresult
import com.dradenor.imp.models.SubmitOrderExtraBean
import kotlin.jvm.functions.Function1

internal class RequestPageResultSuccessState(
    private val response: Payresult?,
    private val submitOrderExtraBean: SubmitOrderExtraBean
) : Function1<ImpUiState, ImpUiState> {

    override fun invoke(state: ImpUiState): ImpUiState {
        return state.copy(
            netPayResultStatus = (NetPayResultStatus.SUC(
                response,
                submitOrderExtraBean
            ))
        )
    }
}
