/*
 * Returns the netPayResultStatus field of an ImpUiState, widened to Any?.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState

internal object NetPayResultStatusGetter {
    fun get(o: ImpUiState): Any? {
        return o.netPayResultStatus
    }
}
