package com.baidu.homework.feature.home.data.feed

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

internal suspend fun HomeFeedRepository.refreshFollow(
    callback: HomeFeedRepository.FeedCallback,
) {
    // isRefreshing stays true after this returns; only the empty-follow path of loadFollowList clears
    // it.
    isRefreshing = true
    val refreshResult = fetchFollowContent(true)
    if (refreshResult.error != null) {
        callback.onError(refreshResult.error)
    } else {
        val recommend = refreshResult.response as UgcstationFeedV2Homepage?
        val items = assembleItems(null, null, recommend?.contentList)
        callback.onSuccess(HomeFeedRepository.FollowerData(pageStyle, items))
    }
}
