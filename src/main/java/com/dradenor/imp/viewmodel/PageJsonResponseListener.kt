/*
 * Records a page-JSON response, possibly null, as PageJsonStatus.SUC; copy leaves the other state
 * fields unchanged.
 */
package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.PageJson

internal class PageJsonResponseListener(private val viewModel: ImpViewModel) : NetRequest.ResponseListener<PageJson>() {

    override fun onResponse(response: PageJson?) {
        viewModel.setState {
            copy(pageJsonStatus = PageJsonStatus.SUC(response))
        }
    }
}
