/*
 * States of a pay-result request: initial, succeeded with a Payresult, or failed with a
 * NetException.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.dradenor.imp.models.Payresult
import com.dradenor.imp.models.SubmitOrderExtraBean

sealed class NetPayResultStatus {
    object INIT : NetPayResultStatus()
    /**
     * When no extra bean is passed, each SUC gets its own new SubmitOrderExtraBean.
     */
    data class SUC(val data: Payresult?, val submitOrderExtraBean: SubmitOrderExtraBean = SubmitOrderExtraBean()) : NetPayResultStatus()
    data class ERR(val err: NetException?) : NetPayResultStatus()
}
