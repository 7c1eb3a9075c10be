/*
 * Records a failed page-JSON request in the view model's state as PageJsonStatus.ERR, keeping the
 * exception, which may be null.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

internal class PageJsonErrorListener(private val viewModel: ImpViewModel) : NetRequest.ErrorListener() {

    override fun onErrorResponse(e: NetException?) {
        viewModel.setState {
            copy(pageJsonStatus = PageJsonStatus.ERR(e))
        }
    }
}
