/*
 * Property reference to ImpUiState.checkOrderStatus; get casts the receiver to ImpUiState, so a
 * null or other receiver throws.
 */
package com.dradenor.imp

import com.dradenor.imp.viewmodel.ImpUiState
import kotlin.jvm.internal.PropertyReference1Impl

internal object CheckOrderStatusProperty : PropertyReference1Impl(
    ImpUiState::class.java,
    "checkOrderStatus",
    "getCheckOrderStatus()Lcom/dradenor/imp/viewmodel/CheckOrderStatus;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as ImpUiState).checkOrderStatus
    }
}
