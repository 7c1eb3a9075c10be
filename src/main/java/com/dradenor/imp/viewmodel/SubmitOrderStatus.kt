package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.models.Submitorder

/**
 * The submitted order, or the failure, each with the extra bean that the order was placed with.
 */
sealed class SubmitOrderStatus {
    object INIT : SubmitOrderStatus()
    data class SUC(val data: Submitorder, val submitOrderExtraBean: SubmitOrderExtraBean) : SubmitOrderStatus()
    data class ERR(val err: NetException?, val submitOrderExtraBean: SubmitOrderExtraBean) : SubmitOrderStatus()
}
