/*
 * Sealed status of the Lpcurl request: initial, success with optional data and an extra bean, or
 * failure carrying a nullable network exception.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.Lpcurl
import com.dradenor.imp.models.SubmitOrderExtraBean

sealed class LpcUrlStatus {
    object INIT : LpcUrlStatus()
    data class SUC(val data: Lpcurl?, val submitOrderExtraBean: SubmitOrderExtraBean = SubmitOrderExtraBean()) : LpcUrlStatus()
    data class ERR(val err: NetException?) : LpcUrlStatus()
}
