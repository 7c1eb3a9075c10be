/*
 * Builds the home feed list. It runs the feed request in parallel coroutines inside the
 * lifecycle's scope, and on the first page it also runs an ad request and a feedback survey
 * request, then merges all results into one list of HPListItem. Each network call becomes a
 * suspend function through suspendCancellableCoroutine, and a small listener class resumes the
 * continuation with a wrapped response, a wrapped NetError or a failed Result. The page number and
 * refresh counter are AtomicIntegers shared by requestFeed and the coroutines it launches, and a
 * refresh resets the page to 0 before launching. Other entry points fetch related content and like
 * and collect counts, and one builds a placeholder item for freshly published content.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.baidu.homework.activity.base.ZybBaseActivity
import app.list.ItemHolder
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import app.list.FeedCardState
import app.list.ModelInfo
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent
import com.baidu.homework.activity.newhomepage.utils.HomePageAbUtils
import com.baidu.homework.adx.AdManager
import ad.splash2.AdRequest
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.NetRequestHelper.ErrorListener
import com.baidu.homework.common.net.NetRequestHelper.Listener
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage
import com.baidu.homework.common.net.model.v1.UgcContentPostdetail
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage
import com.baidu.homework.common.utils.AppAbKeyManager
import com.baidu.homework.common.utils.LogUtil
import com.baidu.homework.common.utils.NumberParser
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem
import com.dradenor.base.Callback
import com.syronix.common.CommonDataStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

class DHPFeedListCoroutineHelper(
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val tabBean: DHPHomeTabHelper.HomeTabBean?
) : HPFeedListHelper() {

    companion object {
        private const val TAG = "AHPFeedListHelper"

        /** 插入到DHome内容流列表的广告，ADX位置ID */
        private const val AD_FEED_PSID = "1181"

        //首页顶部广告banner位置ID
        private const val AD_TOP_PSID = "1301"

        //DHome 开关
        private const val KEY_RECOMMEND_SWITCH = "p13nOff"

        /** 每页数量 */
        private const val PAGE_SIZE = 10


        /** footer视图 */
        const val MODELSTYLE_FOOTER = 2

    }

    object TagType {
        const val BROWSER_TAG_TYPE = 1L
        const val CONTENT_TAG_TYPE = 2L//内容
        const val FOLLOW_TAG_TYPE = 3L//我的关注
        const val HOT_TAG_TYPE = 4L
        const val TOPIC_TAG_TYPE = 6L
    }

    /**
     * Plain holder filled by ItemDetailResponseListener. The Int flags are copied as the server
     * sends them, and the two counts are widened to Long.
     */
    data class ItemDetailResponse(
        var id:String? = null,
        var isThumbup:Int = 0,
        var thumbupNum:Long = 0L,
        var isCollect:Int = 0,
        var collectNum:Long = 0L
    )

    //AD广告位置,1181
    private val AD_PSIDS = mutableListOf<String>()
    //feed分页
    private val feedPN = AtomicInteger()

    /**
     * Carries the outcome of one request. The feed and related-content listeners set only one side
     * per call: response on success, error on failure.
     */
    data class AHPResponse<T>(
        var error: NetError? = null,
        var response: T? = null
    )

    //内容流的flush次数，每次下拉刷新时自增
    private val flush = AtomicInteger(0)


    /**
     * AD_PSIDS holds only the feed ad id, so doAdRequest asks for that single position.
     */
    init {
        //自然页的ad列表
        AD_PSIDS.add(AD_FEED_PSID)
        //初始页码置为0
        feedPN.set(0)
    }

    /**
     * feed流 自然排序发起请求
     */
    override fun requestFeed(
        isLoadMore: Boolean,
        isRecommendTab: Boolean,
        requestCallBack: RequestFeedCallBack
    ) {
        // A non-load-more call is a refresh. It clears the top-ad flag that shifts the feedback
        // position, restarts paging at 0 and bumps the refresh counter, all before the coroutine
        // is launched.
        if (!isLoadMore) {
            isHitAdTop = false
            //刷新时分页重置为0
            feedPN.set(0)
            flush.addAndGet(1)
        }

        //使用并发请求
        lifecycle.coroutineScope.launch {
            //请求页码同步+1
            feedPN.getAndAdd(1)
            //1.拆分请求合并请求结果
            val feedDeferred = async {
                // The feed request starts in its own child coroutine, so it runs concurrently with
                // the optional ad and feedback requests below.
                doHomeRequest(isLoadMore)
            }

            // feedPN was just incremented, so 1 means the first page after a reset. Example: a
            // refresh sets 0 and the coroutine makes it 1, so ads are requested; a following
            // load-more makes it 2, so they are not. Ads also need the recommend tab and a
            // non-zero test value, because that value later becomes the insert slot.
            val adDeferred = if ((feedPN.get() == 1 && isRecommendTab && AppAbKeyManager.showDHomeImpTest() != 0)) {
                async {
                    doAdRequest()
                }
            } else null

            // The feedback survey is fetched only for the first page, whatever the tab.
            val feedbackDeferred = if (feedPN.get() == 1) {
                async {
                    doFeedbackRequest()
                }
            } else null

            LogUtil.log(TAG,"await0:"+ Thread.currentThread())
            // The arguments are awaited in order (ad, feed, feedback), but all requests are
            // already running, so the total wait is roughly the slowest one. Merging and the
            // callback run inside this coroutine, so they are skipped if the lifecycle scope is
            // cancelled first.
            await(
                adDeferred?.await(),
                feedDeferred.await(),
                feedbackDeferred?.await(),
                requestCallBack
            )
            LogUtil.log(TAG,"await2:"+ Thread.currentThread())
        }
        // This runs without waiting for the requests, so requestFeed returns before the callback
        // is invoked.
        LogUtil.log(TAG,"await3:"+ Thread.currentThread())
    }

    /**
     * 列表不为空时，在尾部添加footer
     */
    private fun addNormalFooter(list: ArrayList<HPListItem>?) {
        // A null or empty list gets no footer, so an empty page never shows a footer alone.
        if (list.isNullOrEmpty()) return
        val item = FeedCardState()
        item.modelInfo = ModelInfo().apply {
            modelStyle = MODELSTYLE_FOOTER
        }
        list.add(HPListItem(item, null))
    }

    /**
     * 创建带广告的列表数据
     */
    private fun createBreakThroughList(
        adItems: List<AdItem>?,
        homeFeed: UgcstationFeedV2Homepage?,
        feedbackInfo: Nps_scene_homepage?
    ): List<HPListItem> {
        // The list stays empty unless the feed has content. Ads and feedback alone never produce
        // items, which lets await report the feed error.
        val dataCache = ArrayList<HPListItem>()
        //内容区
        if (homeFeed != null) {
            val contentList = homeFeed.contentList
            if (!contentList.isNullOrEmpty()) {
                contentList.forEach {
                    //添加列表数据
                    val item = FeedCardState()
                    item.modelInfo = ModelInfo().apply {
                        // Content type "13" maps to model style 3 and every other type maps to 1.
                        if (it.contentType == "13") {
                            modelStyle = 3
                        } else {
                            modelStyle = 1
                        }
                    }
                    item.contentListItem = it
                    dataCache.add(HPListItem(item))
                }
                //商业化区
                //1.反馈
                if (feedbackInfo != null) {
                    val nps = feedbackInfo.nps
                    // The survey is shown only with a non-empty title and at least one option. The
                    // listener has already rejected a null nps.
                    if (nps != null && nps.title.isNotEmpty() && nps.homeOptionList.isNotEmpty()) {
                        val feedbackPos =
                            nps.position + (if (isHitAdTop) 1 else 0) //如果之前有顶部广告，position要+1
                        val item = FeedCardState()
                        item.modelInfo = ModelInfo().apply {
                            modelStyle = 4
                        }
                        item.feedbackInfo = nps
                        // The position is clamped to the list size so add never goes past the end.
                        // Example: position 8 with a top ad gives 9, and with 6 content items it
                        // is inserted at 6, the end.
                        val pos = feedbackPos.coerceAtMost(dataCache.size)
                        dataCache.add(pos, HPListItem(item))
                    }
                }
                //2.feed流广告插入
                if (!adItems.isNullOrEmpty()) {
                    // Takes the first ad whose bid matches the feed position id.
                    val adItem = hasAdPosition(AD_FEED_PSID, adItems)
                    if (adItem != null) {
                        val holder = ItemHolder()
                        holder.items.add(adItem)

                        val item = HPListItem(null,arrayListOf(holder))
                        item.adType = 1181
                        val pos = AppAbKeyManager.showDHomeImpTest()
                            .coerceAtMost(dataCache.size)
                        // The test value is a 1-based slot, so it is clamped to the size and then
                        // reduced by one. Example: value 3 with 10 items inserts at index 2; value
                        // 3 with 1 item gives pos 1 and inserts at index 0. Because this runs
                        // after the feedback insert, an ad at or before the feedback shifts it
                        // down by one.
                        dataCache.add(pos - 1, item)
                    }
                }

                //3.热门话题
                val hotTopicCard = homeFeed.hotTopicCard
                if (hotTopicCard != null){
                    val topicList = hotTopicCard.topicList
                    if(topicList.isNotEmpty()){
                        val item = FeedCardState()
                        item.modelInfo = ModelInfo().apply {
                            modelStyle = 6
                        }
                        item.hotTopicCard = hotTopicCard
                        // Inserted last at index 4, or at the end of a shorter list. It therefore
                        // pushes down any feedback or ad item already placed at index 4 or later.
                        val pos = 4.coerceAtMost(dataCache.size)
                        dataCache.add(pos, HPListItem(item))
                    }
                }
            }
        }

        return dataCache
    }

    /**
     * 判断是否有对应位置的广告
     */
    private fun hasAdPosition(psid: String, adItems: List<AdItem>?): AdItem? {
        if (adItems == null || adItems.isEmpty())
            return null
        adItems.forEach {
            // Every item must be an ADXAdItem, or the cast throws.
            val ad = it as ADXAdItem
            // bid is compared as a string with the position id, and items with metaType 10005 are
            // skipped even if the bid matches.
            if (psid == ad.bid.toString() && ad.metaType != 10005) {
                return ad
            }
        }
        return null
    }

    /**
     * 找出所有位置ID对应的广告
     */
    private fun hasAdPosition(psids: List<String>?, adItems: List<AdItem>?): List<AdItem>? {
        // Returns null rather than an empty list when nothing matches or either input is null or
        // empty. Results keep the order of psids, with at most one ad per id.
        var result: ArrayList<AdItem>? = null
        if (!psids.isNullOrEmpty() && !adItems.isNullOrEmpty()) {
            for (psid in psids) {
                val adItem = hasAdPosition(psid, adItems)
                if (adItem != null) {
                    if (result == null) {
                        result = ArrayList()
                    }
                    result.add(adItem)
                }
            }
        }
        return result
    }

    /**
     * 将自然排序的feed流和反馈数据 Await
     */
    private fun await(
        adData: Result<List<AdItem>>?,
        feedData: AHPResponse<UgcstationFeedV2Homepage>?,
        feedbackData: Result<Nps_scene_homepage>?,
        requestCallBack: RequestFeedCallBack
    ) {
        LogUtil.log(TAG,"await:"+ Thread.currentThread())
        // A failed ad or feedback Result becomes null here, so those failures never reach the
        // callback and only remove their item.
        val adInfo = adData?.getOrNull()
        val offlineHomeFeed = feedData?.response
        val npsBean = feedbackData?.getOrNull()
        val dataList = createBreakThroughList(adInfo, offlineHomeFeed, npsBean)
        val netError = feedData?.error
        // onError is used only when nothing could be shown and the feed reported an error. A feed
        // that succeeded with no content still goes to onSuccess with an empty list.
        if (dataList.isNullOrEmpty() && netError != null) {
            requestCallBack.onError(netError)
        } else {
            requestCallBack.onSuccess(false, dataList)
        }
    }

    /**
     * 将广告位置ID列表合并成一个带","的字符串
     */
    private fun listToStringPsIds(itemCategorys: List<String?>?): String {
        // Returns an empty string for a null or empty list.
        if (itemCategorys == null || itemCategorys.size == 0) {
            return ""
        }
        val result = StringBuilder()
        val len = itemCategorys.size
        for (i in 0 until len) {
            result.append(",")
            result.append(itemCategorys[i])
        }
        // A comma is written before every id and the first one is dropped. Example: ["1181"]
        // builds ",1181" and returns "1181"; two ids a and b return "a,b".
        return result.substring(1)
    }

    /**
     * 获取广告数据
     */
    internal suspend fun doAdRequest(): Result<List<AdItem>> {
        val adParam = listToStringPsIds(AD_PSIDS)
        //广告请求
        val adRequestBuilder = AdRequest.AdRequestBuilder()
        adRequestBuilder.posId = adParam
        adRequestBuilder.adType = 8
        val mAdRequest = adRequestBuilder.build()

        // The coroutine suspends until AdLoadCallback resumes it. context must be a
        // FragmentActivity, or the cast throws before the load starts.
        return suspendCancellableCoroutine { cancellableContinuation ->
            val mAdManager = AdManager.getInstance()
            mAdManager.load(
                context as FragmentActivity,
                mAdRequest,
                AdLoadCallback(cancellableContinuation)
            )
        }
    }

    private inner class AdLoadCallback(private val cancellableContinuation: CancellableContinuation<Result<List<AdItem>>>?) :
        Callback<List<AdItem>> {
        override fun onCallback(adItems: List<AdItem>) {
            // An empty ad list is treated as a failure with code 97, so callers see a failed
            // Result instead of an empty success.
            if (adItems == null || adItems.isEmpty()) {
                onFailed(97, "ad is empty")
                return
            }
            cancellableContinuation?.let { continuation ->
                Result.runCatching { adItems }.also {
                    try {
                        // Resuming an already resumed continuation throws IllegalStateException.
                        // Catching it means a second callback from the ad loader is only logged.
                        continuation.resume(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onFailed(code: Int, msg: String?) {
            cancellableContinuation?.let { continuation ->
                Result.runCatching {
                    var i = code
                    // Negative codes are replaced by 98, and a null message becomes "internal
                    // error". The exception is thrown inside runCatching, so it becomes a failed
                    // Result instead of escaping.
                    if (i < 0) {
                        i = 98
                    }
                    throw HPListException(i, msg ?: "internal error")
                }.also {
                    try {
                        continuation.resume(it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    /**
     * 进行内容推荐的接口请求
     * @param contentID 内容id
     * @param ext 透传参数（返回接口时需要回传）
     */
    private suspend fun doContentRelevantRequest(contentID: String, ext: String): AHPResponse<UgcstationFeedRelevantdetail>? {

        //接口请求
        return suspendCancellableCoroutine { cancellableContinuation ->
            val input = UgcstationFeedRelevantdetail.Input.buildInput(contentID, ext)
            val responseListener = RelevantResponseListener(cancellableContinuation)
            val errorListener = RelevantErrorListener(cancellableContinuation)
            // The continuation is resumed with an AHPResponse from either listener, so this call
            // does not return null in practice.
            NetRequestHelper.request(context, input,responseListener, errorListener)
        }
    }

    private inner class RelevantResponseListener(private val cancellableContinuation: CancellableContinuation<AHPResponse<UgcstationFeedRelevantdetail>?>?) :
        Listener<UgcstationFeedRelevantdetail>() {

        override fun onResponse(response: UgcstationFeedRelevantdetail) {
            cancellableContinuation?.let {
                val result = AHPResponse<UgcstationFeedRelevantdetail>()
                result.response = response
                it.resume(result)
            }
        }
    }

    private inner class RelevantErrorListener(private val cancellableContinuation: CancellableContinuation<AHPResponse<UgcstationFeedRelevantdetail>?>?) :
        ErrorListener() {

        override fun onErrorResponse(error: NetError?) {
            cancellableContinuation?.let {
                val result = AHPResponse<UgcstationFeedRelevantdetail>()
                result.error = error
                it.resume(result)
            }
        }
    }

    /**
     * 获取反馈数据
     */
    internal suspend fun doFeedbackRequest(): Result<Nps_scene_homepage> {
        //接口请求
        return suspendCancellableCoroutine { cancellableContinuation ->
            val input = Nps_scene_homepage.Input.buildInput()
            val responseListener = FeedbackResponseListener(cancellableContinuation)
            val errorListener = FeedbackErrorListener(cancellableContinuation)
            NetRequestHelper.request(context, input,responseListener, errorListener)
        }
    }

    private inner class FeedbackResponseListener(private val cancellableContinuation: CancellableContinuation<Result<Nps_scene_homepage>>?) :
        Listener<Nps_scene_homepage>() {
        override fun onResponse(response: Nps_scene_homepage?) {
            cancellableContinuation?.let {
                Result.runCatching {
                    // A null response or one without nps becomes a failed Result with code 98, and
                    // createBreakThroughList then adds no survey item.
                    response ?: throw HPListException(98, "internal error")
                    if (response.nps == null) throw HPListException(98, "internal error")
                    response
                }.also { result ->
                    try {
                        it.resume(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private inner class FeedbackErrorListener(private val cancellableContinuation: CancellableContinuation<Result<Nps_scene_homepage>>?) :
        ErrorListener() {

        override fun onErrorResponse(error: NetError?) {
            cancellableContinuation?.let {
                Result.runCatching {
                    // A null NetError falls back to code 98 and "net error". This failure, like
                    // the others, is dropped in await.
                    throw HPListException(error?.code ?: 98, error?.msg ?: "net error")
                }.also { result ->
                    try {
                        it.resume(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 请求首页feed流
     */
    suspend fun doHomeRequest(
        isLoadMore: Boolean,
        clearFEFenviVoResult: Boolean = true
    ): AHPResponse<UgcstationFeedV2Homepage>? {
        //H5传递的值
        var h5FenviVoData = ""
        //拍搜结果参数处理
        if (clearFEFenviVoResult && HomePageAbUtils.isShowDHomeFenviVoTuiJian()) {
            // The stored search result is read and then removed, so it is sent with only one feed
            // request. The next call sends an empty string unless new data has been stored.
            // Callers passing false for clearFEFenviVoResult never send or consume it.
            if (!getFEFenviVoResultContent().isNullOrEmpty()) {
                h5FenviVoData = getFEFenviVoResultContent()
                //清空缓存
                clearFEFenviVoResultContent()
            }
        }

        // Read before suspending, so the request uses the uid current at call time.
        val zybUid = LoginManager.getInstance().getUid()
        //接口请求
        return suspendCancellableCoroutine { cancellableContinuation ->
            val input = UgcstationFeedV2Homepage.Input.buildInput(
                zybUid,
                1,
                tabBean?.tabValue ?: "",
                tabBean?.tabType?.toInt() ?: 0,
                NumberParser.parseIntOrDefault(CommonDataStore.get(KEY_RECOMMEND_SWITCH), 0),
                if (isLoadMore) 0 else 1,
                h5FenviVoData,
                if (HomePageAbUtils.isShowDHomeHotTopic()) 1 else 0
            )
            // The continuation resumes with a response-only or error-only AHPResponse, depending
            // on which listener fires.
            val responseListener = HomeResponseListener(cancellableContinuation)
            val errorListener = HomeErrorListener(cancellableContinuation)
            NetRequestHelper.request(context, input,responseListener, errorListener)
        }
    }

    private inner class HomeResponseListener(private val cancellableContinuation: CancellableContinuation<AHPResponse<UgcstationFeedV2Homepage>?>?) :
        Listener<UgcstationFeedV2Homepage>() {
        override fun onResponse(response: UgcstationFeedV2Homepage?) {
            cancellableContinuation?.let {
                // Wrapped so that a second resume, or one after cancellation handling, is only
                // logged and does not crash the network callback.
                try {
                    val result = AHPResponse<UgcstationFeedV2Homepage>()
                    result.response = response
                    it.resume(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private inner class HomeErrorListener(private val cancellableContinuation: CancellableContinuation<AHPResponse<UgcstationFeedV2Homepage>?>?) :
        ErrorListener() {
        override fun onErrorResponse(error: NetError?) {
            cancellableContinuation?.let {
                val result = AHPResponse<UgcstationFeedV2Homepage>()
                result.error = error
                it.resume(result)
            }
        }
    }

    /**
     * 发布内容之后的需要在列表头部展示发布内容，
     * 等下拉刷新的时候进行真实数据覆盖这里的fake数据
     */
    fun obtainRecommendFeedPublishData(event: PublishResultEvent): HPListItem {
        // The item is only returned. The caller places it in the list.
        val item = FeedCardState()
        item.modelInfo = ModelInfo().apply {
            modelStyle = 5 //预发数据
        }
        item.publishResultEvent = event
        return HPListItem(item)
    }

    /**
     * 请求内容相关推荐
     */
    override fun requestRecommendFeed(
        contentId: String,
        ext: String,
        requestCallBack: RequestFeedModelDetailCallBack
    ) {
        lifecycle.coroutineScope.launch {
            // Suspends until one of the related-content listeners resumes it. onSuccess may
            // receive a null response if the server returned none without an error.
            val relevantResponse = doContentRelevantRequest(contentId, ext)
            val netError = relevantResponse?.error
            if (netError != null) {
                requestCallBack.onError(netError)
            } else {
                requestCallBack.onSuccess(relevantResponse?.response)
            }
        }
    }

    /**
     * 请求内容详情里的赞收藏
     */
    fun requestItemDetail(postId: String?,callBack:Callback<ItemDetailResponse?>){
        // Null or empty ids return at once, and the callback is never called.
        if(postId.isNullOrEmpty())return
        val input = UgcContentPostdetail.Input.buildInput(postId)
        // The error listener does nothing, so on failure, as on a null response, callBack is never
        // invoked. Callers cannot tell failure from waiting.
        NetRequestHelper.request(context, input,ItemDetailResponseListener(callBack), ItemDetailErrorListener())
    }
    private inner class ItemDetailResponseListener(private val callBack: Callback<ItemDetailResponse?>?) :
        Listener<UgcContentPostdetail?>() {
        override fun onResponse(response: UgcContentPostdetail?) {
            if(response != null){
                val bean = ItemDetailResponse()
                bean.id = response.id
                bean.isThumbup = response.isLike
                bean.thumbupNum = response.likeNum.toLong()
                bean.isCollect = response.isCollect
                bean.collectNum = response.collectNum.toLong()
                callBack?.onCallback(bean)
            }
        }
    }
    private inner class ItemDetailErrorListener : ErrorListener() {
        override fun onErrorResponse(error: NetError?) {}
    }

    private fun clearFEFenviVoResultContent(){
        // The value is removed from both stores, because getFEFenviVoResultContent checks both and
        // would otherwise return the copy still left in the other one.
        CommonDataStore.remove("@zyb.fenvivoResultForHomePage")

        ZybBaseActivity.getGlobalWebData().remove("@zyb.fenvivoResultForHomePage")
    }

    private fun getFEFenviVoResultContent():String{
        try {
            // CommonDataStore takes precedence over the global web data map. A non-String value in the
            // map throws ClassCastException, which is caught here and results in an empty string.
            if (!CommonDataStore.get("@zyb.fenvivoResultForHomePage").isNullOrEmpty()){
                return CommonDataStore.get("@zyb.fenvivoResultForHomePage")
            }else if(ZybBaseActivity.getGlobalWebData().containsKey("@zyb.fenvivoResultForHomePage")){
                // A key that is present but mapped to null also yields an empty string, the same
                // as a missing key.
                return ZybBaseActivity.getGlobalWebData()["@zyb.fenvivoResultForHomePage"] as String? ?: ""
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return ""
    }
}
