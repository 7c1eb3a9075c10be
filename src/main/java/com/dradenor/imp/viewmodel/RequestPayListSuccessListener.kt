/*
 * Applies RequestPayListSuccessState to the view model's state when a pay list response arrives.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.Info

class RequestPayListSuccessListener(
    private val viewModel: ImpViewModel
) : NetRequest.ResponseListener<Info>() {

    override fun onResponse(response: Info?) {
        // A null response leaves the state untouched, so payListStatus keeps its previous value.
        if (response != null) {
            viewModel.setState { RequestPayListSuccessState(response).invoke(this) }
        }
    }
}
