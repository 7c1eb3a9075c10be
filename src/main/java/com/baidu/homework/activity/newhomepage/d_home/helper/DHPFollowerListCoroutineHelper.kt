/*
 * Loads the feed for a follow tab. It first asks the server for content from followed authors.
 * When that list comes back empty, it falls back to a recommendation feed from a lazily created
 * DHPFeedListCoroutineHelper. Each request runs in the lifecycle's coroutine scope and turns the
 * listener-based network call into a suspend result. The result is mapped into typed
 * FollowerItemBean rows and delivered as FollowerData through IFollowerDataCallback. The cursor,
 * the has-more flags and the page style are shared mutable state: the first-page path of
 * requestFollower decides the page style, and toFollowerList and later paging calls read it.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPFeedListCoroutineHelper.AHPResponse
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPFeedListCoroutineHelper.ItemDetailResponse
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.baidu.homework.common.net.model.v1.UgcstationUserFollow
import com.dradenor.base.Callback
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Requests are launched in lifecycle.coroutineScope, so they are cancelled when the lifecycle
 * reaches DESTROYED. Callbacks run on that scope's main dispatcher.
 */
class DHPFollowerListCoroutineHelper(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val currentTabBean: DHPHomeTabHelper.HomeTabBean?,
    private val recommendTabBean: DHPHomeTabHelper.HomeTabBean?
) {

    companion object {

        /**
         * Each %s placeholder is filled with a topic id or, in the next URL, a user id.
         */
        const val TOPIC_DETAIL_PAGE_URL = "zyb://ugc/page/topicDetail?hideNativeTitleBar=1&topicId=%s"
        const val USER_CENTER_FORMAT_URL =
            "zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&keyboardDisplayUserAction=0&uid=%s&lastfrom=12"
        const val AUTHOR_LIST_PAGE_URL = "zyb://ugc/page/hotRecommentAuthor?hideNativeTitleBar=1"

        const val FOLLOW_STATUS_FOLLOWED = 1        // 已关注标识
        const val FOLLOW_STATUS_UNFOLLOW = 0        // 未关注标识

        const val FOLLOW_ACTION_DO_FOLLOW = 1       // 关注
        const val FOLLOW_ACTION_CANCEL_FOLLOW = 2   // 取消关注

        const val INIT_PAGE_STYLE = -1         // 页面状态 init
        const val FOLLOWER_PAGE_STYLE = 1      // 页面状态 有关注列表
        const val RECOMMEND_PAGE_STYLE = 2     // 页面状态 无关注列表 展示推荐列表
    }

    /**
     * Holds nextCursor from the last successful follow response, or 0 when it was missing. It is
     * reset to 0 when the tab falls back to recommendations.
     */
    private var curCursor = 0L  // 关注 获取cursor
    /**
     * True only when the last follow response had hasMore == 1. While false, toFollowerList
     * appends the end-of-list rows after the content.
     */
    var followerHasMore = false
        private set // 关注列表是否继续分页
    /**
     * Set by loadMoreRecommendContent and cleared by the first-page fallback. While true, the
     * recommended-author header row (type 100) is left out.
     */
    private var isLoadRecommendMore = false // 无关注走推荐列表

    /**
     * Only successful first-page requests in requestFollower change this. A failed request keeps
     * the previous style.
     */
    private var currentPageStyle = INIT_PAGE_STYLE // 页面状态

    /**
     * Created on first use, either by a recommendation request or by requestItemDetail.
     */
    private val dhPFeedsCoroutineHelper by lazy {
        DHPFeedListCoroutineHelper(context, lifecycle, recommendTabBean)
    }

    /**
     * The cursor is sent only when isReqMore is true; otherwise 0 is sent so the first page is
     * fetched. The page size is 20. The result wraps either the response or the error.
     */
    private suspend fun doFollowerContentList(
        isReqMore: Boolean,
        cursor: Long = 0L
    ): AHPResponse<UgcstationFollowContentlist> {
        val input = UgcstationFollowContentlist.Input.buildInput(
            "knowledge",
            "2",
            LoginManager.getInstance().getUid(),
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            "true",
            if (isReqMore) cursor else 0L,
            20
        )
        return suspendCancellableCoroutine { cont ->
            NetRequestHelper.request(context, input, object :
                NetRequestHelper.ResponseListener<UgcstationFollowContentlist?>() {
                override fun onResponse(response: UgcstationFollowContentlist?) {
                    // A response arriving after the coroutine was cancelled, for example after the
                    // lifecycle ended, is dropped.
                    if (cont.isCancelled) {
                        return
                    }
                    cont.resume(AHPResponse(response = response))
                }
            }, object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    cont.resume(AHPResponse(error = error))
                }
            })
        }
    }

    /**
     * An empty AHPResponse has no error and no data, so callers treat it as a success with an
     * empty content list.
     */
    private suspend fun doRecommend(isLoadMore: Boolean): AHPResponse<UgcstationFeedV2Homepage> {
        // The request always resumes with a response (error or data); null is only its declared type.
        return dhPFeedsCoroutineHelper.doHomeRequest(isLoadMore, false) ?: AHPResponse()
    }

    /**
     * Example in follower style with content types 11, 12 and 13 and followerHasMore false: the
     * rows are 103, 102, then 105 and 101. Type 13 is dropped. Any style other than
     * FOLLOWER_PAGE_STYLE, including INIT_PAGE_STYLE, takes the recommendation branch.
     */
    private fun toFollowerList(
        followerContentList: List<UgcstationFollowContentlist.ContentListItem>?,
        followerRecommendList: List<UgcstationFollowContentlist.RecommendFollowerItem>?,
        recommendContentList: List<UgcstationFeedV2Homepage.ContentListItem>?
    ): List<FollowerItemBean> {
        val result = mutableListOf<FollowerItemBean>()
        if (currentPageStyle == FOLLOWER_PAGE_STYLE) {
            // 关注列表-取类型转换成视频列表
            (followerContentList ?: emptyList()).forEach {
                when (it.contentType) {
                    11 -> {
                        result.add(
                            FollowerItemBean(
                                itemType = 103,
                                followerContent = it
                            )
                        )
                    }
                    12 -> {
                        result.add(
                            FollowerItemBean(
                                itemType = 102,
                                followerContent = it
                            )
                        )
                    }
                }
            }
            // 关注列表-取类型转换成视频列表--end
            if (!followerHasMore) {
                // Once paging is exhausted, a footer row 105 and a row 101 carrying the
                // recommended authors close the list.
                result.add(
                    FollowerItemBean(
                        itemType = 105
                    )
                )
                result.add(
                    FollowerItemBean(
                        itemType = 101,
                        followerRecommend = followerRecommendList
                    )
                )
            }
        } else {
            // 没关注-推荐列表
            if (!isLoadRecommendMore) {
                // Only the first recommendation page gets header row 100 with the recommended
                // authors. Later pages add only 106 rows.
                result.add(
                    FollowerItemBean(
                        itemType = 100,
                        followerRecommend = followerRecommendList
                    )
                )
            }
            // 无关注-推荐列表--转换视频列表
            (recommendContentList ?: emptyList()).forEach {
                result.add(
                    FollowerItemBean(
                        itemType = 106,
                        recommendContent = it
                    )
                )
            }
        }
        return result
    }

    /**
     * The flag is set before the request so the returned rows omit header row 100. The page style
     * is reported unchanged, whatever the request outcome.
     */
    fun loadMoreRecommendContent(callback: IFollowerDataCallback) {
        lifecycle.coroutineScope.launch {
            isLoadRecommendMore = true
            val response = doRecommend(true)
            if (response.error != null) {
                callback.onFailed(response.error)
                return@launch
            }
            val list = toFollowerList(
                null, null, response.response?.contentList
            )
            callback.onSuccess(FollowerData(currentPageStyle, list))
        }
    }

    /**
     * With isReqMore true, this fetches the next page using curCursor. With false, it fetches the
     * first page and chooses between follower style and recommendation fallback.
     */
    fun requestFollower(isReqMore: Boolean = false, callback: IFollowerDataCallback) {
        lifecycle.coroutineScope.launch {
            val followerContent = doFollowerContentList(isReqMore, curCursor)
            if (isReqMore) {
                // 关注列表-获取更多 更新关注tab下视频列表
                if (followerContent.error != null) {
                    callback.onFailed(followerContent.error)
                    return@launch
                }
                // hasMore counts only when a response object exists. A null response without an
                // error gives no more pages and a cursor of 0.
                followerHasMore = followerContent.response != null && followerContent.response?.hasMore == 1
                curCursor = followerContent.response?.nextCursor ?: 0L
                val list = toFollowerList(
                    followerContent.response?.contentList,
                    followerContent.response?.recommendFollower,
                    null,
                )
                callback.onSuccess(FollowerData(currentPageStyle, list))
                return@launch
            }
            if (followerContent.error != null) {
                callback.onFailed(followerContent.error)
                return@launch
            }
            // A non-empty content list switches to follower style. An empty list, or a null
            // response without an error, goes to the recommendation branch.
            if (!followerContent.response?.contentList.isNullOrEmpty()) {
                curCursor = followerContent.response?.nextCursor ?: 0L
                currentPageStyle = FOLLOWER_PAGE_STYLE
                followerHasMore = followerContent.response?.hasMore == 1
                val list = toFollowerList(
                    followerContent.response?.contentList,
                    followerContent.response?.recommendFollower,
                    null,
                )
                callback.onSuccess(FollowerData(currentPageStyle, list))
                return@launch
            } else {
                // 无关注内容时改为请求推荐列表
                val recommendResult = doRecommend(false)
                // Cleared even if the recommendation request fails, so the next successful first
                // page includes the header row.
                isLoadRecommendMore = false
                if (recommendResult.error != null) {
                    callback.onFailed(recommendResult.error)
                    return@launch
                }
                // The follow cursor is reset so that a later follower request starts from the
                // first page.
                curCursor = 0L
                currentPageStyle = RECOMMEND_PAGE_STYLE
                val list = toFollowerList(
                    null,
                    followerContent.response?.recommendFollower,
                    recommendResult.response?.contentList,
                )
                callback.onSuccess(FollowerData(currentPageStyle, list))
            }
        }
    }

    fun requestItemDetail(itemContentId: String?, callback: Callback<ItemDetailResponse?>) {
        dhPFeedsCoroutineHelper.requestItemDetail(itemContentId, callback)
    }

    /**
     * The callback receives the server's followStatus, to be compared with the FOLLOW_STATUS_
     * constants. A null response or a network error reports -1, which is neither followed nor
     * unfollowed.
     */
    fun userFollow(followUid: String, followAct: Int, callback: Callback<Int>) {
        val input = UgcstationUserFollow.Input.buildInput(
            followUid, followAct
        )
        NetRequestHelper.request(context, input, object : NetRequestHelper.ResponseListener<UgcstationUserFollow?>() {
            override fun onResponse(response: UgcstationUserFollow?) {
                if (response != null) {
                    callback.onResult(response.followStatus)
                } else {
                    callback.onResult(-1)
                }
            }
        }, object : NetRequestHelper.ErrorListener() {
            override fun onErrorResponse(e: NetError) {
                callback.onResult(-1)
            }
        })
    }

    /**
     * itemType selects which payload is set. Types 100 and 101 use followerRecommend, 102 and 103
     * use followerContent, 106 uses recommendContent, and 105 carries none.
     */
    data class FollowerItemBean(
        var itemType: Int,
        var followerRecommend: List<UgcstationFollowContentlist.RecommendFollowerItem>? = null,
        var followerContent: UgcstationFollowContentlist.ContentListItem? = null,
        var recommendContent: UgcstationFeedV2Homepage.ContentListItem? = null
    )

    /**
     * pageStyle tells the receiver which of FOLLOWER_PAGE_STYLE, RECOMMEND_PAGE_STYLE or
     * INIT_PAGE_STYLE produced the list.
     */
    data class FollowerData(
        var pageStyle: Int = INIT_PAGE_STYLE,
        var list: List<FollowerItemBean>
    )

    /**
     * Exactly one of these methods is called per request. onFailed receives the NetError from the
     * listener, which may be null.
     */
    interface IFollowerDataCallback {
        fun onSuccess(response: FollowerData)
        fun onFailed(error: NetError?)
    }
}
