/*
 * Requests the big-search index data for one grade id and hands the result to a view model through
 * a callback. load() builds the request input and sends it; failures are ignored.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Searchv2_browse_bigsearchindex
import java.lang.ref.WeakReference

/**
 * 请求大搜首页数据，结果回调给 [IndexSearchViewModel]
 */
class BigSearchIndexLoader(private val gardeId: String, private val viewModel: IndexSearchViewModel) {
    fun load() {
        val input = Searchv2_browse_bigsearchindex.Input.buildInput(gardeId)
        // The callback holds the view model only through a WeakReference, so a pending request
        // does not keep it alive; if it has already been collected, the result has no target.
        NetRequest.request(BaseApplication.getApplication(), input, IndexSearchViewModel.SearchResponseCallback(WeakReference(viewModel)), object : NetRequest.ErrorListener() {
            override fun onErrorResponse(netError: NetError) {
                // 失败时不做处理
            }
        })
    }
}
