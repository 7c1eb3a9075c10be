/*
 * A reducer that copies the UI state with netPayResultStatus set to ERR, which holds the
 * exception. All other fields keep their values.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import kotlin.jvm.functions.Function1

internal class RequestPageResultErrorState(private val e: NetException?) :
    Function1<ImpUiState, ImpUiState> {

    override fun invoke(state: ImpUiState): ImpUiState {
        return state.copy(netPayResultStatus = NetPayResultStatus.ERR(e))
    }
}
