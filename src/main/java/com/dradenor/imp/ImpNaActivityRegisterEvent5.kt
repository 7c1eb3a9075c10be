/*
 * Returns the submitOrderStatus field of a given ImpUiState unchanged, as a one-line selector.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState
import com.dradenor.imp.viewmodel.SubmitOrderStatus

/**
 * 从 [ImpUiState] 中读取 submitOrderStatus
 **/
object ImpNaActivityRegisterEvent5 {
    fun get(state: ImpUiState): SubmitOrderStatus = state.submitOrderStatus
}
