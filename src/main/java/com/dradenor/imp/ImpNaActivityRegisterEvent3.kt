/*
 * Returns the configStatus field of a given ImpUiState unchanged, as a one-line selector.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ConfigStatus
import com.dradenor.imp.viewmodel.ImpUiState

/**
 * 从 [ImpUiState] 中读取 configStatus
 **/
object ImpNaActivityRegisterEvent3 {
    fun get(state: ImpUiState): ConfigStatus = state.configStatus
}
