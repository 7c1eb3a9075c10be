/*
 * On a network error, sets payListStatus to ERR through the shared RequestPayListErrorState
 * object. The exception itself is not stored in the state.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

internal class RequestPayListErrorListener(private val viewModel: ImpViewModel) : NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException?) {
        viewModel.setState { RequestPayListErrorState.invoke(this) }
    }
}
