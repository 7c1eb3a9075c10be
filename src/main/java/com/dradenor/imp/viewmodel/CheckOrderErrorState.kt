/*
 * Maps a UI state to a copy whose checkOrderStatus is ERR, carrying the possibly null exception.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException

class CheckOrderErrorState(private val e: NetException?) : (ImpUiState) -> ImpUiState {
    override fun invoke(uiState: ImpUiState): ImpUiState = uiState.copy(checkOrderStatus = CheckOrderStatus.ERR(e))
}
