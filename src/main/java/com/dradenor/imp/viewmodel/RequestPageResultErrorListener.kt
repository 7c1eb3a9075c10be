/*
 * Turns a failed pay result request into a state update. The exception, which may be null, is
 * wrapped by RequestPageResultErrorState and applied to the current UI state.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

internal class RequestPageResultErrorListener(private val viewModel: ImpViewModel) :
    NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException?) {
        viewModel.setState { RequestPageResultErrorState(e).invoke(this) }
    }
}
