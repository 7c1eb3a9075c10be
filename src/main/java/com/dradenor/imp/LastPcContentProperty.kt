/*
 * Property reference reading ImpUiState.lastPcContent; get casts its receiver to ImpUiState, so a
 * null or other receiver throws.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState
import kotlin.jvm.internal.PropertyReference1Impl

internal object LastPcContentProperty : PropertyReference1Impl(
    ImpUiState::class.java,
    "lastPcContent",
    "getLastPcContent()Lcom/dradenor/imp/viewmodel/LastPCStatus;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ImpUiState).lastPcContent
    }
}
