/*
 * Returns the adxAdExchangeStatus field of an ImpUiState, widened to Any?.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState

internal object AdxAdExchangeStatusGetter {
    fun get(o: ImpUiState): Any? {
        return o.adxAdExchangeStatus
    }
}
