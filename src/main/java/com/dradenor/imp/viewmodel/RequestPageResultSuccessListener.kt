/*
 * Handles a pay result response by applying RequestPageResultSuccessState to the view model's
 * state. Unlike the pay list and submit order listeners, it does not filter out a null response,
 * so the null is stored in the state.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.Payresult
import com.dradenor.imp.models.SubmitOrderExtraBean

class RequestPageResultSuccessListener(
    private val viewModel: ImpViewModel, private val submitOrderExtraBean: SubmitOrderExtraBean
) : NetRequest.ResponseListener<Payresult>() {
    override fun onResponse(response: Payresult?) {
        viewModel.setState {
            RequestPageResultSuccessState(
                response, submitOrderExtraBean
            ).invoke(this)
        }
    }
}
