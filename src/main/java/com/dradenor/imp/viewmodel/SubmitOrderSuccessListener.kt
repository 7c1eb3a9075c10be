/*
 * Once an order submission response arrives, applies SubmitOrderSuccessState to the view model's
 * state, using the extra bean captured when this listener was built.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.models.Submitorder

internal class SubmitOrderSuccessListener(
    private val viewModel: ImpViewModel,
    private val submitOrderExtraBean: SubmitOrderExtraBean
) : NetRequest.ResponseListener<Submitorder>() {

    override fun onResponse(response: Submitorder?) {
        // A null response is dropped, so submitOrderStatus stays as it was.
        if (response != null) {
            viewModel.setState { SubmitOrderSuccessState(response, submitOrderExtraBean).invoke(this) }
        }
    }
}
