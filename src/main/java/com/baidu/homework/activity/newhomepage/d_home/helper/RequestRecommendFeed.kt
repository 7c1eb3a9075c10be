/*
 * Fetches related detail for one content id, wraps it in a feed card and reports either the card
 * or the error to the given callback.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import app.list.FeedCardState
import app.list.ModelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

//请求推荐内容详情
suspend fun CoroutineScope.requestRecommendFeed(requestCallBack : HPFeedListHelper.RequestFeedModelDetailCallBack,
                                                dhpFeedListCoroutineHelper : DHPFeedListCoroutineHelper,
                                                contentId: String, ext: String) {

    var response = async {
        dhpFeedListCoroutineHelper.doContentRelevantRequest(contentId, ext)
    }.await()

    val item = FeedCardState()
    val model = ModelInfo()
    // Content type "13" selects style 3; any other type, or a null detail, selects style 1.
    if("13".equals(response.response?.contentDetail?.contentType)){
        model.modelStyle = 3
    }else {
        model.modelStyle = 1
    }
    item.modelInfo = model
    item.contentListItem = response.response?.contentDetail
    val itemModel = HPListItem(item)

    // The card is built either way, but onSuccess receives it only when error is null.
    if(response.error != null){
        requestCallBack.onError(response.error)
    }else{
        requestCallBack.onSuccess(itemModel)
    }
}
