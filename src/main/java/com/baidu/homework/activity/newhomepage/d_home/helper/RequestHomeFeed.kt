/*
 * Adds a suspend extension that forwards the load-more flag to doHomeRequest and returns its
 * nullable result.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

//请求首页流数据
suspend fun DHPFeedListCoroutineHelper.requestHomeFeed(isLoadMore: Boolean):DHPFeedListCoroutineHelper.AHPResponse<UgcstationFeedV2Homepage>?{
    return doHomeRequest(isLoadMore)
}
