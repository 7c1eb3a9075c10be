/*
 * Loads ads for one placement as a layered waterfall raced against a shared ad cache, and shows
 * whatever entry is then polled from the cache pool for expGroupId. Before the first layer,
 * bidding and zero-price undertake code positions are pulled out of loadAdCodePosList and started
 * at once. Each waterfall layer then loads under a per-layer timeout message on a main-looper
 * handler, alongside an overall timeout. Every successful load is put into AdCacheManager, and the
 * load callbacks move selectIndex, maxPriceIndex and mSuccessCodePos until handleCurrentOccurs
 * either finishes with success or opens the next layer. With no layer left and no cache, adapters
 * are destroyed and failEnd is called.
 */
package com.homework.alrato.strategy

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.homework.alrato.AlraToSDK
import com.homework.alrato.AdFormat
import com.homework.alrato.cache.AdCacheManager
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.FeedBackBidding
import com.homework.alrato.util.ReportUtil

class CacheDispatcherStrategy(
    adPosId: String,
    adType: AdFormat,
    alraToSpot: BaseAlraToSpot,
    adQueueModel: Long,
) : BaseDispatcherStrategy(
    adPosId,
    adType,
    alraToSpot,
    adQueueModel
) {

    constructor(
        adPosId: String,
        adType: AdFormat,
        alraToSpot: BaseAlraToSpot,
        adQueueModel: Long,
        mOldAdPosReqId: String?,
    ) : this(adPosId, adType, alraToSpot, adQueueModel) {
        // Runs after the primary constructor, so the base class is already built when the old
        // request id is stored.
        this.mOldAdPosReqId = mOldAdPosReqId
    }

    override fun adReqThenMayLoadStrategy(): Boolean {
        return false
    }

    /**
     * Prefix for every log line from this strategy, fixed at construction with the placement id.
     */
    private val azLogCommon = "CacheStrategy:广告位：$adPosId "

    override fun getAzLogCommon(): String {
        return azLogCommon
    }

    override fun isCacheRequest(): Boolean {
        return true
    }

    /**
     * Bound to the main looper, so both timeouts are handled on the main thread, in order with the
     * load callbacks posted there.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 整体超时
                10291 -> {
                    AlraToLog.logErrorLazy { getAzLogCommon() + "整体超时了" }
                    // Layer state is reset before the timeout path runs, so the cache check or the
                    // failure path starts from a clean layer.
                    resetCurrentOccurs()
                    adLoadAllTimeout()
                }
                // 当前层超时
                10290 -> {
                    AlraToLog.logInfoLazy { getAzLogCommon() + layerIndex + " 层超时了" }
                    // A layer timeout resolves the layer without forcing the cache: with a winner
                    // it succeeds, otherwise the next layer opens.
                    handleCurrentOccurs(false)
                }
            }
        }
    }


    /**
     * Filled only by dealBiddingAndUndertake; these positions load in parallel with the waterfall
     * and never take part in selectIndex or maxPriceIndex.
     */
    private val biddingCodePosList = mutableListOf<CodePos>()

    /**
     * Lazy, so the list is only created when an undertake position is first added or read.
     */
    private val undertakeCodePosListDelegate = lazy { mutableListOf<CodePos>() }
    private val timeoutApiCodePosQueue: Nothing? = null

    private val undertakeCodePosList: MutableList<CodePos>
        get() {
            return undertakeCodePosListDelegate.value
        }

    /**
     * 是否高价补量请求
     */
    private var isHighPriceBoostRequest: Boolean = isHighPriceRequest()

    override fun getTimeoutApiCodePosQueue(): Nothing? {
        return timeoutApiCodePosQueue
    }


    private var appendApiCodePos: CodePos? = null

    /**
     * Extraction must run before sortList, so only the remaining waterfall positions are sorted
     * into layers.
     */
    override fun beforeFirstOccur() {
        super.beforeFirstOccur()
        dealBiddingAndUndertake()
        sortList(false)
    }




    override fun nextOccurList() {
        // An empty list only logs here; no success or failure end is triggered from this branch.
        if (loadAdCodePosList.isEmpty()) {
            AlraToLog.logWarnLazy { "${getAzLogCommon()}结束了，不再分层" }
        } else {
            layerIndex += 1
            val currentCodePosList = getCurrentCodePosList(layerIndex)
            // 1 means the cache already beats this layer, so it succeeds straight from the cache;
            // 2 comes from the base strategy and closes the layer without loading it.
            when (occurFirstStepStrategy(currentCodePosList)) {
                1 -> {
                    handleCurrentOccurs(true)
                }
                2 -> {
                    handleCurrentOccurs(false)
                }
                else -> {
                    AlraToLog.logInfoLazy { "${getAzLogCommon()}waterfall 开始装载代码位" }
                    // 当列表为空时，尝试使用缓存，否则返回失败
                    if (currentCodePosList != null && currentCodePosList.isNotEmpty()) {
                        // The layer timer is posted before loading starts, so a load that stalls
                        // inside setCurrentLoadAdList is still covered.
                        sendTimeoutMessage()
                        setCurrentLoadAdList(currentCodePosList)
                    } else {
                        AlraToLog.logWarnLazy { "${getAzLogCommon()}装载后 代码位列表为空" }
                        // Reached when a layer has no positions, for example once
                        // getCurrentCodePosList has run past the last layer.
                        allAdFailedAndTryUseCache()
                    }
                }
            }
        }
    }


    override fun setCurrentLoadAdList(loadList: MutableList<CodePos>) {
        super.setCurrentLoadAdList(loadList)
        val beforeStartTime = System.currentTimeMillis()
        loadList.forEachIndexed { index, pos ->
            checkAdapterExist(pos)
            val adapter = adapterMap[pos] ?: return@forEachIndexed
            adapterStartLoad(adapter, pos)
            AlraToLog.logInfoLazy { "${getAzLogCommon()}开始加载第${layerIndex}层 第${index}个代码位 ： $pos" }
        }

        AlraToLog.logInfoLazy { "${getAzLogCommon()}加载第${layerIndex}层同步耗时" + (System.currentTimeMillis() - beforeStartTime) }
    }

    override fun oneSucceed(codePos: CodePos) {
        super.oneSucceed(codePos)
        val adapter = adapterMap[codePos]
        adapter?.let {
            // Every success goes into the cache pool stamped with now, whether it came from the
            // waterfall, bidding or undertake, so a later poll can pick it.
            AdCacheManager.insertAdCache(it, System.currentTimeMillis())
        }
        codePos.adLoadedCostTime = System.currentTimeMillis() - codePos.adStartLoadTime
        AdEventLogger.logLoadSuccess(
            adType, codePos, getCurrentAdPosConfig()
        )
        // Is -1 when the position is not in the waterfall; it is only used inside the contains
        // branch below.
        val index = codePosList.indexOf(codePos)
        if (codePosList.contains(codePos)) {
            AlraToLog.logInfoLazy { "${getAzLogCommon()}第${layerIndex}层的第${index}个加载成功" }
            // Keeps the lowest successful index. Example: selectIndex 3, success at index 1 gives
            // selectIndex 1 and mSuccessCodePos at that position.
            if (index < selectIndex) {
                selectIndex = index
                mSuccessCodePos = codePos
            }
            // Once the best still-possible index has loaded, no lower-priority result can win, so
            // the layer ends and handleCurrentOccurs goes to success.
            if (selectIndex == maxPriceIndex) {
                // 找到了最优代码位
                AlraToLog.logInfoLazy { "${getAzLogCommon()}在第${index}加载成功时 找到最优代码位" }
                handleCurrentOccurs(false)
            }
        } else if (biddingCodePosList.contains(codePos)) {
            AlraToLog.logInfoLazy { "${getAzLogCommon()}Bidding 第${biddingCodePosList.indexOf(codePos)}个加载成功" }
        } else if (undertakeCodePosList.contains(codePos)) {
            AlraToLog.logInfoLazy { "${getAzLogCommon()}兜底 第${undertakeCodePosList.indexOf(codePos)}个加载成功" }
        }
    }

    override fun oneFailed(adError: AdError?, pos: CodePos) {
        super.oneFailed(adError, pos)
        // Set by feedBackBiddingUrl; failures arriving after that report are sent one by one.
        if (hasReportBidding) {
            // 上报失败
            FeedBackBidding.reportCodePosBiddingFailed(pos)
        }
        val error = adError?.toString() ?: ""
        val index = codePosList.indexOf(pos)
        if (index >= 0) {
            AlraToLog.logWarnLazy { "${getAzLogCommon()}waterfall 第${layerIndex}层的第${index}个加载失败" }
            AdEventLogger.logLoadFailed(
                adType, pos, getCurrentAdPosConfig(),
                "50400003" + error
            )
            val currentMaxPriceIndex = maxPriceIndex
            // Only a failure at the current best index can move it. Example: maxPriceIndex 0 with
            // positions 0 and 1 in status 2 and position 2 not, so maxPriceIndex becomes 2.
            if (index == maxPriceIndex) {
                // 检测连续有几个加载失败的 更改maxPriceIndex
                for (i in index until codePosList.size) {
                    if (codePosList[i].adStatus == 2) {//错误状态
                        maxPriceIndex += 1
                        continue
                    }
                    break
                }
            }
            // A negative price means the pool holds no usable entry for this group.
            val adCachePrice = AdCacheManager.peekAdCachePrice(
                expGroupId
            )
            // Uses the cache only when the best index moved and the cached price is at least the
            // new best position's price. Example: cache 80 against a new best of 60 ends the layer
            // from the cache.
            if (currentMaxPriceIndex != maxPriceIndex
                && adCachePrice >= 0
                && maxPriceIndex < codePosList.size
                && adCachePrice >= codePosList[maxPriceIndex].price
            ) {
                //如果maxPriceIndex变动了 , 且当前最优代码位的下标小于当前列表大小 ,且缓存不低于最优代码位
                AlraToLog.logInfoLazy { "${getAzLogCommon()}在第${index}加载失败时 缓存比目前可能最高价" + codePosList[maxPriceIndex].price + "高,直接使用缓存" }
                handleCurrentOccurs(true)
            } else if (maxPriceIndex == selectIndex) {
                AlraToLog.logInfoLazy { "${getAzLogCommon()}在第${index}失败中 selectIndex == maxPriceIndex 找到最优代码位 ：$maxPriceIndex" }
                handleCurrentOccurs(false)
            } else
                if (maxPriceIndex >= codePosList.size) {
                    AlraToLog.logWarnLazy { "${getAzLogCommon()}在第${index}失败中 发现全失败了" }
                    handleCurrentOccurs(false)
                }
        } else {
            // Bidding and undertake failures are logged only in debug mode, but are always
            // reported with their own code below.
            if (AlraToSDK.getDebug()) {
                if (biddingCodePosList.contains(pos))
                    AlraToLog.logWarnLazy { "${getAzLogCommon()}Bidding 第${biddingCodePosList.indexOf(pos)}个加载失败" }
                else
                    if (undertakeCodePosList.contains(pos))
                        AlraToLog.logWarnLazy { "${getAzLogCommon()}兜底 第${undertakeCodePosList.indexOf(pos)}个加载失败" }
            }
            AdEventLogger.logLoadFailed(
                adType, pos, getCurrentAdPosConfig(), "50400002" + error
            )
        }
    }

    override fun successfulOccurs() {
        super.successfulOccurs()
        // The shown ad is chosen from the cache, so it may differ from the waterfall winner.
        setReadyShowAdapterByStrategy()
        if (readyShowAdapter == null) {
            // Reached when the cache yields nothing, or when the boost-request path leaves
            // readyShowAdapter null.
            alraToSpot.onTotalFailed(AdError.fromCode("9923"))
            return
        }
        afterSetReadyShowAdapter()
    }

    override fun setReadyShowAdapterByStrategy() {
        if (isHighPriceBoostRequest) return

        val adCache = AdCacheManager.pollExpensiveAdCache(
            expGroupId,
            alraToSpot = alraToSpot
        )

        // Overwrites the waterfall winner with the position of the cached adapter actually shown;
        // null when the poll is empty.
        mSuccessCodePos = adCache?.adAdapter?.codePos

        readyShowAdapter = adCache?.adAdapter

    }


    override fun reportConsumeTime() {
        reportAllSlotListQueueConsumeTime(1, "")
        ReportUtil.reportAdExcuteTotalConsumeTime(
            getCurrentAdPosConfig()?.adPosReqId,
            adQueueModel,
            System.currentTimeMillis() - appLoadSdkAdTime,
            mVersionCheck
        )
    }

    override fun reportAllSlotListQueueConsumeTime(status: Int, errorInfo: String) {
        // A start time of 0 means the position never started loading.
        val biddingStartTime = biddingCodePosList.firstOrNull()?.adStartLoadTime ?: 0L
        val loadAdStartTime = loadAdCodePosList.firstOrNull()?.adStartLoadTime ?: 0L

        // Bidding starts before any waterfall layer, so its start time is preferred; when neither
        // list has started, nothing is reported.
        when {
            biddingStartTime != 0L -> {
                ReportUtil.reportAllSlotListQueueConsumeTime(
                    getCurrentAdPosConfig()?.adPosReqId,
                    adQueueModel,
                    System.currentTimeMillis() - biddingStartTime,
                    status,
                    errorInfo
                )
            }
            loadAdStartTime != 0L -> {
                ReportUtil.reportAllSlotListQueueConsumeTime(
                    getCurrentAdPosConfig()?.adPosReqId,
                    adQueueModel,
                    System.currentTimeMillis() - loadAdStartTime,
                    status,
                    errorInfo
                )
            }
        }
    }

    override fun handleCurrentOccurs(useCache: Boolean) {
        super.handleCurrentOccurs(useCache)
        // The cache is trusted when asked for directly; otherwise success needs a waterfall winner
        // from this layer.
        if (useCache || mSuccessCodePos != null) {
            AlraToLog.logDebugLazy { "${getAzLogCommon()}handleCurrentOccurs ${if (useCache) "直接使用缓存" else "不是直接使用缓存"}" }
            successfulOccurs()
        } else {
            AlraToLog.logInfoLazy { "${getAzLogCommon()}handleCurrentOccurs 没找到最优代码位了 开启下一层" }
            // Recursion into the next layer; layerIndex is advanced there.
            nextOccurList()
        }

    }


    private fun checkAppendApiCodePos() {
        appendApiCodePos?.let {
            // Compares by reference: the appended API position is kept only if it is the exact one
            // being shown.
            if (it !== readyShowAdapter?.codePos) {
                // Set before its cache entry is removed, so the position is flagged as lost even
                // though its adapter leaves the pool.
                it.needFail = true
                AlraToLog.logDebugLazy { "${getAzLogCommon()}产生ReadyShow了，但它不是追加API代码位，needFail true+直接报竞败+清理此缓存" }
                AdCacheManager.removeAdCacheByCodePos(appendApiCodePos)
            }
        }
    }

    private fun dealBiddingAndUndertake() {
        // Decides what happens to zero-price positions: with an undertake already cached they are
        // dropped, otherwise they load as undertake.
        val hasUndertakeInCache = AdCacheManager.checkHasUndertake(expGroupId)
        AlraToLog.logInfoLazy { "${getAzLogCommon()}${if (hasUndertakeInCache) "缓存池中有兜底广告" else "缓存池中没有兜底广告"}" }
        var firstFlowUndertake: CodePos? = null
        var appendBidding: CodePos? = null
        //将竞价和兜底代码位拎出
        with(loadAdCodePosList.iterator()) {
            while (hasNext()) {
                val f = next()
                // Action 2 marks bidding. Example: [bid A, P100, U0] with no cached undertake
                // gives bidding [A], undertake [U0] and waterfall [P100].
                if (f.action == 2) {
                    biddingCodePosList.add(f)
                    // Remembers the appended API bidding position so checkAppendApiCodePos can
                    // drop it later if another ad is shown.
                    if (ApiAdnBidSupplement == f.tag) {
                        appendApiCodePos = f
                    }
                    remove()
                    appendBidding = f
                } else if (hasUndertakeInCache && f.price == 0) {
                    remove()
                    firstFlowUndertake = f
                } else if (!hasUndertakeInCache && f.price == 0) {
                    firstFlowUndertake = f
                    undertakeCodePosList.add(f)
                    remove()
                }
            }
        }

        //如果只有兜底 , 将最后取出的兜底代码位放回作为第一层装载
        if (loadAdCodePosList.isEmpty() && firstFlowUndertake != null) {
            loadAdCodePosList.add(firstFlowUndertake)
            // In the cached-undertake case the position was never in this list, so the remove does
            // nothing and it is just loaded in the waterfall.
            undertakeCodePosList.remove(firstFlowUndertake)
        }
        //如果只有竞价 , 将最后取出的竞价代码位放回作为第一层装载
        if (loadAdCodePosList.isEmpty() && appendBidding != null) {
            loadAdCodePosList.add(appendBidding)
            biddingCodePosList.remove(appendBidding)
        }
        // All bidding and undertake positions start loading at once, before any waterfall layer or
        // timeout.
        biddingCodePosList.forEachIndexed { index, pos ->
            preloadHighPriceApiBiddingCodePos(pos)
            checkAdapterExist(pos)
            val adapter = adapterMap[pos] ?: return@forEachIndexed
            adapterStartLoad(adapter, pos)
            AlraToLog.logInfoLazy { "${getAzLogCommon()}加载Bidding第${index}个代码位 ： $pos" }
        }
        undertakeCodePosList.forEachIndexed { index, pos ->
            checkAdapterExist(pos)
            val adapter = adapterMap[pos] ?: return@forEachIndexed
            adapterStartLoad(adapter, pos)
            AlraToLog.logInfoLazy { "${getAzLogCommon()}加载Undertake第${index}个代码位 ： $pos" }
        }
    }


    private fun trueAdLoadFailed(status: Int, errorInfo: String) {
        // The overall timeout is removed first so the handler cannot restart the cache path after
        // failure.
        removeTotalTimeout()
        reportAllSlotListQueueConsumeTime(status, errorInfo)
        destroyAllAdapter()
        failEnd()
    }

    override fun cancelSplashAdRequest() {
        mCancelAd = true
        // Status 2 is shared with the overall timeout; the error texts tell the two apart.
        trueAdLoadFailed(2, "1000")
    }

    fun adLoadAllTimeout() {
        removeTotalTimeout()
        AlraToLog.logInfoLazy { "${getAzLogCommon()}整体超时 尝试使用缓存" }
        // Any cached ad, whatever its price, is shown rather than failing.
        if (tryUseCache()) return
        AlraToLog.logWarnLazy { "${getAzLogCommon()}全部加载失败 使用缓存失败 走trueAdLoadFailed" }
        trueAdLoadFailed(2, "1001")
    }


    private fun tryUseCache(): Boolean {
        // Only checks that the pool has an entry; the entry itself is taken later in
        // setReadyShowAdapterByStrategy.
        var findCache = false
        if (AdCacheManager.peekAdCachePrice(
                expGroupId
            ) >= 0
        ) {
            findCache = true
            AlraToLog.logInfoLazy { "${getAzLogCommon()} tryUseCache 找到缓存了" }
            // Goes straight to successfulOccurs, since useCache is true.
            handleCurrentOccurs(true)
        }
        return findCache
    }

    override fun afterSetReadyShowAdapter() {
        super.afterSetReadyShowAdapter()
        // Must run after readyShowAdapter is set, because it compares against the shown position.
        checkAppendApiCodePos()
        AdCacheManager.checkAdCacheQueue(expGroupId)
        successEnd()
    }

    override fun getHandler(): Handler {
        return handler
    }

    override fun feedBackBiddingUrl() {
        // Reports only once per request; the flag also turns on per-failure reports in oneFailed.
        if (hasReportBidding) return
        hasReportBidding = true
        AlraToLog.logInfoLazy { "${getAzLogCommon()}补充上报Bidding结果" }
        FeedBackBidding.reportBiddingUrlCacheType(readyShowAdapter?.codePos, biddingCodePosList)
    }

    override fun destroyAllAdapter() {
        try {
            // The shown adapter is destroyed first, whether or not it is still in adapterMap.
            readyShowAdapter?.destroy()
            if (adapterMap.isEmpty()) return
            val adapters = adapterMap.keys
            for (pos in adapters) {
                val adapter = adapterMap[pos] ?: continue
                when (adapter.codePos.adStatus) {
                    // Statuses 0 and 1 are left untouched; every other status is destroyed unless
                    // it belongs to the cache pool.
                    0,
                    1 -> {
                    }
                    else -> {
                        // 缓存池里的不动
                        if (!adapter.isCached) {
                            adapter.destroy()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so teardown never throws back to the failure
            // path.
            e.printStackTrace()
        }
    }


    /**
     * 代码位全部加载失败时调用
     * 先尝试使用缓存，缓存不可用时返回失败
     */
    private fun allAdFailedAndTryUseCache() {
        // Stops the overall timer before the cache check, so its path cannot run twice.
        removeTotalTimeout()
        AlraToLog.logInfoLazy {
            "${getAzLogCommon()}allAdFailedAndTryUseCache 代码位全部加载失败了 尝试失败缓存"
        }
        if (tryUseCache()) return
        AlraToLog.logWarnLazy {
            "${getAzLogCommon()}全部加载失败 使用缓存失败 走trueAdLoadFailed"
        }
        // Marked only when the cache path also failed.
        setAllCodePosLoadFailed(true)
        trueAdLoadFailed(1, "")
    }

    override fun occurFirstStepStrategy(currentLoadList: List<CodePos>?): Int {
        // Treats the first entry's price as the layer's top; a null or empty list gives -1, so any
        // existing cache wins.
        val cacheMaxPrice = currentLoadList?.firstOrNull()?.price ?: -1
        val adCachePrice = AdCacheManager.peekAdCachePrice(
            expGroupId
        )
        when {
            // No cached entry, so the base class decides.
            adCachePrice < 0 -> return super.occurFirstStepStrategy(currentLoadList)
            // Example: cache 120 against a first position of 100 returns 1, and the layer is
            // skipped in favour of the cache.
            adCachePrice >= cacheMaxPrice -> {
                AlraToLog.logInfoLazy { "${getAzLogCommon()}分${layerIndex}层时，缓存比首个代码位 价格更高，直接使用缓存 $adCachePrice" }
                return 1
            }
            else -> {
                return super.occurFirstStepStrategy(currentLoadList)
            }
        }
    }

    companion object {
        /**
         * Tag matched against CodePos.tag in dealBiddingAndUndertake to find the appended API
         * bidding position.
         */
        const val ApiAdnBidSupplement: String = "ApiAdnBidSupplement"
    }
}
