/*
 * Receives check-order responses and writes each one into the given view model's state as SUC.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.Checkorder

internal class CheckOrderResponseListener(private val viewModel: ImpViewModel) :
    NetRequest.ResponseListener<Checkorder>() {
    /**
     * A null response still yields SUC, holding null.
     */
    override fun onResponse(response: Checkorder?) {
        viewModel.setState {
            copy(checkOrderStatus = CheckOrderStatus.SUC(response))
        }
    }

}
