/*
 * Property reference reading ImpUiState.pageJsonStatus; get casts its receiver to ImpUiState, so a
 * null or other receiver throws.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState
import kotlin.jvm.internal.PropertyReference1Impl

internal object PageJsonStatusProperty : PropertyReference1Impl(
    ImpUiState::class.java,
    "pageJsonStatus",
    "getPageJsonStatus()Lcom/dradenor/imp/viewmodel/PageJsonStatus;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ImpUiState).pageJsonStatus
    }
}
