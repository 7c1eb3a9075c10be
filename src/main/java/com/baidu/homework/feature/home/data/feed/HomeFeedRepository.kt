/*
 * Loads the follow feed through a suspended network request on the lifecycle's coroutine scope
 * and, when a first page has no content, loads a recommend page from the lazily built
 * FeedListHelper instead. loadFollowList drives this, updating nextCursor, hasMore, pageStyle and
 * isRefreshing. assembleItems reads those fields to decide which rows to build, so they must be
 * set before it is called. Callers get results only through FeedCallback, as FollowerData carrying
 * the current pageStyle and the rows.
 */
package com.baidu.homework.feature.home.data.feed

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.dradenor.base.Callback
import com.meituan.robust.ChangeQuickRedirect
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import stats.LoginManager

/**
 * 关注流数据加载：先请求关注内容，关注内容为空时回退到推荐内容。
 */
class HomeFeedRepository(
    val context: Context,
    private val lifecycle: Lifecycle,
    val tabBean: HomeTabBean?,
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Each finished load calls one of these once, on the main thread, because
     * lifecycle.coroutineScope dispatches there.
     */
    interface FeedCallback {
        fun onSuccess(data: FollowerData)
        fun onError(error: NetException?)
    }

    /**
     * In rows built by assembleItems, types 100 and 101 carry followerRecommend, 102 and 103 carry
     * followerContent, 106 carries recommendContent, and 105 carries no payload.
     */
    data class FollowerItemBean(
        @JvmField val itemType: Int,
        @JvmField val followerRecommend: List<UgcstationFollowContentlist.RecommendFollowerItem>? = null,
        @JvmField val followerContent: UgcstationFollowContentlist.ContentListItem? = null,
        @JvmField val recommendContent: UgcstationFeedV2Homepage.ContentListItem? = null
    )

    /**
     * pageStyle is 1 for followed content and 2 for the recommend fallback, as set in
     * loadFollowList.
     */
    data class FollowerData(
        @JvmField val pageStyle: Int,
        @JvmField val list: List<FollowerItemBean>
    )

    /**
     * Sent only with load-more follow requests; it becomes 0 when the response lacks it or when
     * the feed falls back to recommend.
     */
    var nextCursor: Long = 0L
    /**
     * True only when the server's hasMore equals 1; when false in follow style, assembleItems
     * appends the closing 105 and 101 rows.
     */
    var hasMore = false
    /**
     * While true, recommend-style pages omit the 100 header row.
     */
    var isRefreshing = false
    /**
     * Stays -1 until a first-page load succeeds; load-more requests keep whatever value is already
     * there.
     */
    var pageStyle: Int = -1
    /**
     * The lazy delegate gives the property a generated getter, and the JvmName keeps that getter
     * from clashing with getDataSource() on the JVM.
     */
    @get:JvmName("dataSourceValue")
    private val dataSource: FeedListHelper by lazy { FeedListHelper(context, lifecycle, tabBean) }

    fun getDataSource(): FeedListHelper = dataSource

    /**
     * Used with false for the first recommend page and with true by the refresh path.
     */
    internal suspend fun fetchFollowContent(
        isReqMore: Boolean
    ): FeedListHelper.AHPResponse<UgcstationFeedV2Homepage> {
        return dataSource.fetchFeedPage(isReqMore, false)
    }

    // ===== 内部辅助 =====

    /** 请求一页关注内容，加载更多时带上游标 */
    private suspend fun requestFeedPage(isReqMore: Boolean, cursor: Long): FeedListHelper.AHPResponse<*> =
        suspendCancellableCoroutine { continuation ->
            val gradeId = LoginManager.getInstance().getGradeId()
            // The cursor argument is 0 for a first page and the stored cursor for load-more.
            val input = UgcstationFollowContentlist.Input.buildInput(
                "knowledge", "2", gradeId,
                "true", "true", "true", "true", "true",
                "true", "true", "true", "true",
                if (isReqMore) cursor else 0L, 20,
            )
            // Only the two listeners hold the continuation, so the coroutine stays suspended until
            // one of them resumes it.
            NetRequest.request(
                context, input,
                FollowContentCallback(continuation),
                FollowContentErrorCallback(continuation),
            )
        }

    /** 拼装关注列表项 */
    internal fun assembleItems(
        contentList: List<UgcstationFollowContentlist.ContentListItem>?,
        followerRecommend: List<UgcstationFollowContentlist.RecommendFollowerItem>?,
        recommendList: List<UgcstationFeedV2Homepage.ContentListItem>?,
    ): List<FollowerItemBean> {
        val items = mutableListOf<FollowerItemBean>()
        // Style 1 builds content rows; any other style, including the initial -1, builds the
        // recommend layout.
        if (pageStyle == 1) {
            contentList?.forEach { item ->
                when (item.contentType) {
                    // Only contentType 11 and 12 produce rows, so a page of 20 items can give
                    // fewer than 20 rows.
                    11 -> items.add(FollowerItemBean(103, followerContent = item))
                    12 -> items.add(FollowerItemBean(102, followerContent = item))
                }
            }
            // Example: hasMore 1 gives content rows only; hasMore 0 adds the 105 row and then the
            // 101 row.
            if (!hasMore) {
                items.add(FollowerItemBean(105))
                items.add(FollowerItemBean(101, followerRecommend = followerRecommend))
            }
        } else {
            // Refresh pages skip the 100 header, so they contain only 106 rows.
            if (!isRefreshing) {
                items.add(FollowerItemBean(100, followerRecommend = followerRecommend))
            }
            recommendList?.forEach { item ->
                items.add(FollowerItemBean(106, recommendContent = item))
            }
        }
        return items
    }

    // ===== Feed 协程加载 =====

    fun loadFollowList(isReqMore: Boolean, callback: FeedCallback) {
        // The launched load is cancelled when the lifecycle reaches DESTROYED, and in that case no
        // callback fires.
        lifecycle.coroutineScope.launch {
            val feedResult = requestFeedPage(isReqMore, nextCursor)
            // Load-more updates paging state but leaves pageStyle as it was.
            if (isReqMore) {
                if (feedResult.error != null) {
                    callback.onError(feedResult.error)
                    return@launch
                }
                // A null body gives hasMore false and cursor 0; in style 1 only the 105 and 101
                // rows (with null followers) remain.
                val feedData = feedResult.response as UgcstationFollowContentlist?
                hasMore = feedData?.hasMore == 1
                nextCursor = feedData?.nextCursor ?: 0L
                val items = assembleItems(
                    feedData?.contentList, feedData?.recommendFollower, null
                )
                callback.onSuccess(FollowerData(pageStyle, items))
                return@launch
            }

            // 非加载更多的请求
            if (feedResult.error != null) {
                callback.onError(feedResult.error)
                return@launch
            }
            val feedData = feedResult.response as UgcstationFollowContentlist?
            val contentList = feedData?.contentList
            // Both a null body and an empty contentList lead to the recommend fallback.
            if (contentList.isNullOrEmpty()) {
                // 关注内容为空，切换到推荐列表
                val recommendResult = fetchFollowContent(false)
                // Cleared before the error check, so even a failed fallback resets the refresh
                // flag.
                isRefreshing = false
                if (recommendResult.error != null) {
                    callback.onError(recommendResult.error)
                    return@launch
                }
                // Recommend paging goes through fetchFollowContent, which takes no cursor.
                nextCursor = 0L
                // isRefreshing was just cleared, so this page always starts with a 100 header
                // holding the follow response's recommendFollower.
                pageStyle = 2
                val recommend = recommendResult.response as UgcstationFeedV2Homepage?
                val items = assembleItems(
                    null, feedData?.recommendFollower, recommend?.contentList
                )
                callback.onSuccess(FollowerData(pageStyle, items))
            } else {
                nextCursor = feedData?.nextCursor ?: 0L
                // Must be set before assembleItems so content rows are built.
                pageStyle = 1
                hasMore = feedData?.hasMore == 1
                val items = assembleItems(
                    feedData?.contentList, feedData?.recommendFollower, null
                )
                callback.onSuccess(FollowerData(pageStyle, items))
            }
        }
    }

    /** Next page of the recommend list shown while nothing is followed (refreshFollow). */
    fun loadRecommendMore(callback: FeedCallback) {
        // refreshFollow builds rows with the current pageStyle and passes no followers.
        lifecycle.coroutineScope.launch {
            refreshFollow(callback)
        }
    }

    // ===== 详情加载 =====

    fun fetchPostDetail(postId: String?, callback: Callback<FeedListHelper.ItemDetailResponse?>) {
        // Goes through the same lazily created helper as the feed requests.
        getDataSource().fetchPostDetail(postId, callback)
    }
}
