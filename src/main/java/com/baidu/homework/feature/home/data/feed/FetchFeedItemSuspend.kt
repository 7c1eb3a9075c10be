/*
 * Loads one feed item's detail and delivers it to an item callback as a home-list entry. invoke
 * awaits FetchRelevantDetailSuspend in an async child, builds a FeedCardState from the detail,
 * wraps it in HPListItem, then reports either the response error or the item.
 */
package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.list.FeedCardState
import app.list.ModelInfo

/**
 * 获取Feed流单个内容信息
 */
class FetchFeedItemSuspend(
    private val requestCallBack: FeedCallbacks.ItemCallback,
    private val feedListHelper: FeedListHelper,
    private val contentId: String,
    private val ext: String
) {

    suspend fun CoroutineScope.invoke() {
        val ahpResponse: FeedListHelper.AHPResponse<*> = async {
            FetchRelevantDetailSuspend(feedListHelper, contentId, ext)()
        }.await()
        val listItem = FeedCardState()
        val modelInfo = ModelInfo()
        // A contentType of "13" gives modelStyle 3. Any other value gives 1, including null when
        // the response or its detail is missing.
        val styleId = (ahpResponse.response as UgcstationFeedRelevantdetail?)?.contentDetail?.contentType
        if (styleId == "13") {
            modelInfo.modelStyle = 3
        } else {
            modelInfo.modelStyle = 1
        }
        listItem.modelInfo =modelInfo
        listItem.contentListItem = (ahpResponse.response as UgcstationFeedRelevantdetail?)?.contentDetail
        val item = HPListItem(listItem)
        // The item is built either way, but it is delivered only when there is no error.
        ahpResponse.error?.let {
            requestCallBack.onError(it)
            return
        }
        requestCallBack.onItemLoaded(item)
    }
}
