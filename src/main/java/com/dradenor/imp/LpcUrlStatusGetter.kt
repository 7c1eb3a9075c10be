/*
 * Returns the lpcUrlStatus field of an ImpUiState, widened to Any?.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState

internal object LpcUrlStatusGetter {
    fun get(o: ImpUiState) : Any? {
        return o.lpcUrlStatus
    }
}
