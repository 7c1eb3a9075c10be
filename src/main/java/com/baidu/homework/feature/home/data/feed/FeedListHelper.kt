/*
 * Loads the home feed for one tab and merges extra cards into it, and separately fetches thumb-up
 * and collect counts for a single post. Callback-style network and ad requests are wrapped as
 * suspend calls with suspendCancellableCoroutine. loadFeedList runs the feed request at the same
 * time as the optional ad and NPS requests inside the lifecycle's coroutine scope. It then builds
 * HPListItem rows and hands them to a FeedCallbacks.ListCallback. The shared loadCount marks the
 * first page after a refresh, and only that page fetches ads and the NPS scene.
 */
package com.baidu.homework.feature.home.data.feed

import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import ad.splash2.AdRequest
import app.list.FeedCardState
import app.list.ItemHolder
import app.list.ModelInfo
import abtest2.AbTestFlags
import app.fenvivo.FenvivoResultProvider
import stats.LoginManager
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper.HomeTabBean
import com.baidu.homework.adx.AdManager
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.baidu.homework.common.net.model.v1.UgcContentPostdetail
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.utils.DebugLogger
import com.baidu.homework.common.utils.NumberParseUtils
import com.syronix.common.CommonDataStore
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.base.Callback
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * context must be a FragmentActivity whenever an ad load runs, because loadAd casts it. A null
 * tabBean sends an empty tab value and tab type 0.
 */
class FeedListHelper(
    val context: Context,
    val lifecycle: Lifecycle,
    val tabBean: HomeTabBean?
) : FeedCallbacks() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }



    /**
     * Counts loads since the last refresh. A refresh resets it to 0 and every launched load adds
     * 1, so a value of 1 means the first page.
     */
    val loadCount = AtomicInteger()
    /**
     * Incremented once per refresh, meaning any call with isLoadMore false.
     */
    val refreshCount = AtomicInteger(0)
    val adPositionIds = java.util.ArrayList<String>()

    init {
        // This id is also the bid that loadFeedList matches when it picks the ad to insert.
        adPositionIds.add("1181")
        loadCount.set(0)
    }

    /**
     * Joins the ids by writing a comma before each one and then dropping the first character, so
     * ["1181","x"] becomes ",1181,x" and then "1181,x". An empty list sends an empty posId.
     */
    private suspend fun loadAd(): Result<List<AdItem>?> {
        val active = adPositionIds
        var positionIds: String? = ""
        if (active.size != 0) {
            val sb = StringBuilder()
            val size: Int = adPositionIds.size
            for (i in 0 until size) {
                sb.append(",")
                sb.append(adPositionIds.get(i))
            }
            positionIds = sb.substring(1)
        }
        val builder = AdRequest.AdRequestBuilder()
        builder.posId = positionIds ?: ""
        val build: AdRequest = builder.build()
        return suspendCancellableCoroutine {
            // The cast throws ClassCastException if the helper was built with a plain Context.
            AdManager.getInstance().load(context as FragmentActivity,
                build,
                AdRequestCallback<Any>(it))
        }
    }

    /**
     * Both the success and the error listener receive the same continuation, so either one can end
     * the suspension.
     */
    private suspend fun loadNpsScene(): Result<Nps_scene_homepage?> {
        val input = Nps_scene_homepage.Input.buildInput()
        return suspendCancellableCoroutine {
            NetRequest.request(context,
                input,
                NpsSceneCallback(it),
                FeedErrorListener(it))
        }
    }

    /**
     * Carries either the network error or the parsed response of a feed request.
     */
    data class AHPResponse<T>(val error: NetException? = null, val response: T? = null)

    suspend fun fetchFeedPage(isLoadMore: Boolean, isFromHomePage: Boolean = true): AHPResponse<UgcstationFeedV2Homepage> {
        /**
         * The Fenvivo result is consumed once. It is read and then removed from both stores, so
         * later requests send an empty string.
         */
        val fenvivoResult = if (isFromHomePage && AbTestFlags.isFenvivoRecommendEnabled()) {
            // The first read only checks for a non-empty value; the value sent is taken from a
            // second read.
            val cachedResult = FenvivoResultProvider.getFenvivoResult()
            if (cachedResult != null && cachedResult.isNotEmpty()) {
                val result = FenvivoResultProvider.getFenvivoResult()
                CommonDataStore.remove("@zyb.fenvivoResultForHomePage")
                ZybBaseActivity.getGlobalWebData().remove("@zyb.fenvivoResultForHomePage")
                result
            } else {
                ""
            }
        } else {
            ""
        }

        val gradeId = LoginManager.getInstance().getGradeId()
        val tabValue = tabBean?.tabValue ?: ""
        val tabType = tabBean?.tabType ?: 0
        /**
         * Passes 0 as the fallback when the stored value is missing or cannot be parsed.
         */
        val personalizationOff = NumberParseUtils.parseIntOrDefault(CommonDataStore.get("p13nOff"), 0)

        /**
         * Sends 1 when any of the three test groups is active, otherwise 0.
         */
        val userFlag = if (AbTestFlags.isTypeOne() || AbTestFlags.isTypeTwo() || AbTestFlags.isTypeFour()) {
            1
        } else {
            0
        }

        /**
         * The sixth argument is 1 for a refresh and 0 for a load-more page.
         */
        val input = UgcstationFeedV2Homepage.Input.buildInput(
            gradeId,
            1,
            tabValue,
            tabType,
            personalizationOff,
            if (!isLoadMore) 1 else 0,
            fenvivoResult,
            userFlag
        )

        return suspendCancellableCoroutine {
            NetRequest.request(context,
                input,
                HomepageCallback(it),
                HomepageErrorCallback(it)
            )
        }
    }

    /**
     * On a refresh the counter is reset before launch, so the coroutine's own increment brings it
     * to 1 and enables the extra requests. The callback runs on the lifecycle scope's dispatcher.
     */
    fun loadFeedList(
        isLoadMore: Boolean, isRecommendTab: Boolean, requestCallBack: FeedCallbacks.ListCallback
    ) {
        if (!isLoadMore) {
            loadCount.set(0)
            refreshCount.incrementAndGet()
        }
        lifecycle.coroutineScope.launch {
            loadCount.getAndAdd(1)
            val feedPageDeferred = async { fetchFeedPage(isLoadMore) }
            // The ad request needs the first page, the recommend tab and a non-zero test value.
            // That same value later picks the ad's slot.
            val adListDeferred = if (loadCount.get() == 1 && isRecommendTab && AbTestFlags.getZjbImpTestValue() != 0) {
                async { loadAd() }
            } else {
                null
            }
            val npsSceneDeferred = if (loadCount.get() == 1) {
                async { loadNpsScene() }
            } else {
                null
            }

            DebugLogger.log("AHPFeedListHelper", "await0:${Thread.currentThread()}")

            // All deferred calls are already running, so the await order does not change the total
            // wait time.
            val adResult = adListDeferred?.await()
            val feedPage = feedPageDeferred.await()
            val npsResult = npsSceneDeferred?.await()

            DebugLogger.log("AHPFeedListHelper", "await:${Thread.currentThread()}")

            // Ad and NPS failures are dropped through getOrNull. Only the feed error can reach
            // onError.
            val adItems = adResult?.getOrNull()
            val response = feedPage.response
            val npsScene = npsResult?.getOrNull()
            val items = ArrayList<HPListItem>()
            val content = response?.contentList ?: emptyList()
            // With no response or no content, no rows are built and the NPS, ad and hot-topic
            // cards are skipped as well.
            if (response != null && !content.isNullOrEmpty()) {
                content.forEachIndexed { _, contentItem ->
                    val feedItem = FeedCardState().apply {
                        modelInfo = ModelInfo().apply {
                            // Content type "13" gets style 3; every other type gets style 1.
                            modelStyle = if (contentItem.contentType == "13") 3 else 1
                        }
                        contentListItem = contentItem
                    }.run { HPListItem(this) }
                    items.add(feedItem)
                }

                npsScene?.let {
                    val nps = it.nps
                    if (nps != null && nps.title.isNotEmpty() && nps.homeOptionList.isNotEmpty()) {
                        val position = nps.position
                        val npsCard = FeedCardState().apply {
                            modelInfo = ModelInfo().apply {
                                modelStyle = 4
                            }
                            feedbackInfo = nps
                        }
                        // The NPS card goes at its own position, clamped to the list end. Position
                        // 10 with 5 rows appends it at index 5.
                        items.add(minOf(position, items.size), HPListItem(npsCard))
                    }
                }

                adItems?.let {
                    // Every ad item is cast to ADXAdItem. The first one with bid 1181 whose
                    // metaType is not 10005 is used.
                    val adItem = it.find { item ->
                        val adxItem = item as ADXAdItem
                        adxItem.bid.toString() == "1181" && adxItem.metaType != 10005
                    }

                    adItem?.let {
                        val itemHolder = ItemHolder()
                        itemHolder.items.add(adItem)
                        val adListItem = HPListItem(null, listOf(itemHolder))
                        adListItem.adType = 1181
                        // The slot is one less than the test value, clamped to the size first. A
                        // value of 3 with 10 rows inserts at index 2, the third row. A value of 20
                        // with 10 rows inserts at index 9.
                        items.add(
                            minOf(
                                AbTestFlags.getZjbImpTestValue(), items.size
                            ) - 1, adListItem
                        )
                    }
                }

                // This card is inserted after the NPS and ad cards, so index 4 counts them too.
                // With fewer than 4 rows it is appended.
                response.hotTopicCard?.let { hotTopicCard ->
                    if (hotTopicCard.topicList.isNotEmpty()) {
                        val hotTopicCardState = FeedCardState().apply {
                            modelInfo = ModelInfo().apply {
                                modelStyle = 6
                            }
                            this.hotTopicCard = hotTopicCard
                        }
                        items.add(minOf(4, items.size), HPListItem(hotTopicCardState))
                    }
                }
            }

            // An empty list is reported as an error only when the feed call failed. Otherwise
            // onSuccess receives the empty list.
            if (items.isNotEmpty()) {
                requestCallBack.onSuccess(items)
            } else {
                feedPage.error?.let { requestCallBack.onError(it) } ?: run {
                    requestCallBack.onSuccess(items)
                }
            }

            DebugLogger.log("AHPFeedListHelper", "await2:${Thread.currentThread()}")

        }


        // launch does not wait for the coroutine, so this log line can run before the results
        // arrive.
        DebugLogger.log("AHPFeedListHelper", "await3:${Thread.currentThread()}")
    }


    /**
     * Counts are held as Long and the thumb-up and collect flags as Int, copied from the post
     * detail.
     */
    data class ItemDetailResponse(
        val postId: String? = null,
        val isThumbup: Int = 0,
        val thumbupNum: Long = 0L,
        val isCollect: Int = 0,
        val collectNum: Long = 0L
    )

    /**
     * Returns without calling the callback for a null or empty id. The callback is also skipped
     * when the response has no postDetail or the request fails.
     */
    fun fetchPostDetail(s: String?, callback: Callback<ItemDetailResponse?>) {
        if (s == null || s.isEmpty()) return
        // 构建请求参数
        val input = UgcContentPostdetail.Input.buildInput(s)
        // 发送请求
        val responseListener = object : NetRequest.ResponseListener<UgcContentPostdetail>() {
            override fun onResponse(postdetail: UgcContentPostdetail?) {
                val postDetail = postdetail?.postDetail ?: return
                val itemDetailResponse = ItemDetailResponse(
                    postId = postDetail.postId,
                    isThumbup = postDetail.isThumbup,
                    thumbupNum = NumberParseUtils.parseLong(postDetail.thumbupNum),
                    isCollect = postDetail.isCollect,
                    collectNum = NumberParseUtils.parseLong(postDetail.collectNum)
                )
                callback.onResult(itemDetailResponse)
            }
        }
        val errorListener = object : NetRequest.ErrorListener() {
            override fun onErrorResponse(error: NetException?) {
            }
        }

        NetRequest.request(context, input, responseListener, errorListener)
    }
}
