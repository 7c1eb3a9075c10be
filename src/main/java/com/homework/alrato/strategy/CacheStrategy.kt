/*
 * Loads ads for one ad position layer by layer, preferring ready ads from the CacheManager queue,
 * the DiskCacheHelper, and positions loaded in the current layer. loadNextLayer starts a layer's
 * code positions. onLoadFailed and onCodePosLoaded then move lastIndex and targetIndex, and end
 * the layer once the best loaded position is settled or every position has failed.
 * handleCurrentOccurs either hands off to handleCacheResult, which picks the ad and calls
 * onReadyShow, or opens the next layer. finishLoad first tries the memory cache, then reports,
 * releases and notifies. Extra requests never take ads from the cache and only report bidding when
 * a result is handled.
 */
package com.homework.alrato.strategy

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import ad.alrato.AdAdapter
import ad.alrato.BaseAd
import cache.CacheManager
import ad.splash.cache.AdItem2
import com.homework.alrato.flow.tool.AlraToLauncher
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdCacheFileUtil
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.AdFormat
import debug.DebugConfig
import ad.flow2.FlowAdController

/**
 * 缓存策略：优先使用内存缓存或磁盘缓存中的广告
 */
class CacheStrategy(
    adPosId: String,
    adType: AdFormat,
    baseAd: BaseAd?,
    loadTimePair: Pair<Long, Long>
) : BaseStrategy(adPosId, adType, baseAd, loadTimePair) {

    /**
     * Same as the primary constructor, but also records extraTag.
     */
    constructor(
        adPosId: String,
        adType: AdFormat,
        baseAd: BaseAd?,
        loadTimePair: Pair<Long, Long>,
        extraTag: String?
    ) : this(adPosId, adType, baseAd, loadTimePair) {
        // Assigned only after the primary constructor and every property initializer have run, so
        // no initializer in this class can read the value passed here.
        this.extraTag = extraTag
    }

    /**
     * False when baseAd is null or not a FlowAdController, so only flow controllers can mark a
     * request as extra.
     */
    val isExtraRequest: Boolean = (baseAd as? FlowAdController)?.isExtraRequest == true

    override val logTag: String = androidx.concurrent.futures.FivePartText.b(
        "CacheStrategy ", if (isExtraRequest) "" else "", "", adPosId,
        "  "
    )

    /**
     * Always true for this strategy, whatever cacheUsable says.
     */
    override val isCacheEnabled: Boolean = true

    // 磁盘缓存访问器
    private val diskCache: DiskCacheHelper by lazy {
        // Built on first access and kept for the strategy's lifetime; getCacheHelper, cacheSource
        // and release all share this one instance.
        DiskCacheHelper(this)
    }

    /**
     * A getter rather than a stored value, so it always yields the same lazily created disk
     * helper.
     */
    override val cacheSource: BaseCacheHelper get() = getCacheHelper()

    /** 非额外请求且开启了预加载 */
    private val cacheUsable: Boolean by lazy {
        // Evaluated once on first use, so later changes to adPos or its preload setting are not
        // seen. A null adPos or behavioralConfig makes it false.
        !isExtraRequest
                && adPos?.behavioralConfig?.preLoadAd == 1
    }

    /**
     * Always null.
     */
    override val priorityQueue: java.util.PriorityQueue<CodePos>? get() = null

    fun isCacheUsable(): Boolean = cacheUsable

    /** 所有 action 为 2 的代码位 */
    override val codePosList: List<CodePos> by lazy {
        // Filtered once on first read. Positions added to waitingCodePos afterwards are not
        // included, and reportBidding iterates this snapshot.
        waitingCodePos.filter { it.action == 2 }.toMutableList()
    }

    /** 已加载成功并放入缓存的广告 */
    val cachedAdapters = HashMap<CodePos?, AdAdapter>()

    /**
     * Runs on the main looper, so timer messages and the layer-ending calls they trigger happen on
     * the main thread.
     */
    override val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10290 -> {
                    if (DebugConfig.isDebug) {
                        AlraToLog.logInfo("${logTag}${currentLayer}")
                    }
                    // Ends the current layer at once, whatever has loaded so far.
                    BaseStrategy.endCurrentLayer(this@CacheStrategy)
                }

                // 开屏模仿超时
                10293 -> {
                    if (DebugConfig.isDebug) {
                        androidx.core.content.AppendLogHelper.c(logTag, "开屏模仿超时了")
                    }
                    // Ends the layer early only when the disk helper already holds a usable ad.
                    // Otherwise the message is dropped and loading continues.
                    if (getCacheHelper().hasUsableCache()) {
                        BaseStrategy.endCurrentLayer(this@CacheStrategy)
                    } else {
                        if (DebugConfig.isDebug) {
                            androidx.core.content.AppendLogHelper.c(logTag, "模拟超时中未找到可用磁盘缓存")
                        }
                    }
                }

                // 整体加载超时
                10291 -> {
                    if (DebugConfig.isDebug) {
                        AlraToLog.logError("${logTag}")
                    }
                    // Runs the timeout hook first, then finishLoad(true), which may still serve a
                    // memory-cached ad before giving up.
                    onTotalTimeout()
                    finishLoad(true)
                }
            }
        }
    }

    // ─────────────────────────────────────────────
    // 加载入口
    // ─────────────────────────────────────────────

    /** 装载下一层级的代码位 */
    override fun loadNextLayer() {
        // No positions are left, so nothing more is loaded and the load is not finished here
        // either.
        if (waitingCodePos.isEmpty()) {
            if (DebugConfig.isDebug) AlraToLog.logWarn("${logTag}结束了，不再分层")
            return
        }
        val layer = nextLayerIndex()
        if (DebugConfig.isDebug) {
            AlraToLog.logDebug("${logTag}开始装载代码位")
        }

        val lowestLevel = getPages(layer)
        // A missing or empty layer ends the whole load as a failure, not a timeout.
        if (lowestLevel.isNullOrEmpty()) {
            if (DebugConfig.isDebug) AlraToLog.logWarn("${logTag}装载后 代码位列表为空")
            finishLoad(false)
            return
        }
        // Set only after the layer is known to be non-empty, so log output and later result
        // handling refer to the layer actually running.
        currentLayer = layer

        // 缓存类型（2）的层级直接处理结果
        if (checkLayerAction(lowestLevel) == 2) {
            // The layer is not loaded at all. Ending it right away lets handleCurrentOccurs choose
            // from cached results.
            BaseStrategy.endCurrentLayer(this)
            return
        }

        // The layer timeout is started before any adapter begins loading, so slow loads are still
        // cut off.
        startLayerTimeout()
        super.loadWithAdapters(lowestLevel)

        val startTime = SystemClock.elapsedRealtime()
        for ((index, codePos) in lowestLevel.withIndex()) {
            prepareCodePos(codePos)
            val ad = qualifiedCandidates[codePos]
            if (ad != null) {
                // Only positions with a qualified adapter are marked as loading and loaded.
                // Positions without one are prepared but skipped.
                getCacheHelper().addLoadingPos(codePos)
                loadAdapter(ad, codePos)
                if (DebugConfig.isDebug) AlraToLog.logInfo(
                    androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "")
                        .append("").append(codePos).toString()
                )
            }
        }

        if (DebugConfig.isDebug) AlraToLog.logDebug("${logTag}${currentLayer}${SystemClock.elapsedRealtime() - startTime}")
    }

    // ─────────────────────────────────────────────
    // 代码位加载结果
    // ─────────────────────────────────────────────

    override fun onLoadFailed(error: AdError?, codePos: CodePos) {
        super.onLoadFailed(error, codePos)
        // Once bidding has been reported, a late failure is reported as a loss against
        // lastCandidate.
        if (hasReportedBidding) {
            AdCacheFileUtil.reportLossAfterBidding(codePos, lastCandidate)
        }
        val triTxt: String = "${error ?: ""}"
        val index = layerCandidates.indexOf(codePos)
        val adListener = adType
        // The failure comes from a position outside the current layer. It is logged and does not
        // move the indices.
        if (index < 0) {
            AdEventLogger.logLoadFailed(adListener, codePos, this.adPos, triTxt)
            return
        }
        if (DebugConfig.isDebug) AlraToLog.logWarn(
            androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "").append("").toString()
        )
        AdEventLogger.logLoadFailed(adListener, codePos, this.adPos, triTxt)
        // Only a failure at lastIndex moves it. It then walks forward over consecutive entries
        // whose adStatus is 2. Example: lastIndex 1 with statuses [0,2,2,0] gives j=1 and i=2,
        // then j=2 and i=3, then a break at j=3, so lastIndex becomes 3.
        val calculate = if (index == lastIndex) {
            var i = lastIndex
            for (j in index until layerCandidates.size) {
                val item = layerCandidates[j]
                if (item.adStatus == 2) {
                    i++
                } else {
                    break
                }
            }
            i
        } else {
            lastIndex
        }
        lastIndex = calculate
        // Every position before targetIndex has now failed, so the best success is final.
        if (lastIndex == targetIndex) {
            if (DebugConfig.isDebug) AlraToLog.logInfo(
                androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "")
                    .append("失败中 找到最优代码位 ：").append(lastIndex).toString()
            )
            BaseStrategy.endCurrentLayer(this)
            return
        }
        // The walk passed the end of the list, meaning every position in the layer failed.
        if (lastIndex >= layerCandidates.size) {
            if (DebugConfig.isDebug) AlraToLog.logInfo(
                androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "")
                    .append("失败中 发现全失败了").toString()
            )
            BaseStrategy.endCurrentLayer(this)
        }
    }

    override fun onCodePosLoaded(codePos: CodePos) {
        super.onCodePosLoaded(codePos)
        /** 可缓存的代码位，移入缓存 */
        var isCache = false
        // A cacheable ad is handed to CacheManager with the current wall-clock time and removed
        // from qualifiedCandidates. This keeps releaseResources from destroying it, while
        // cachedAdapters still lets useDiskCache fall back to it.
        if (AlraToUtils.isCacheable(codePos)) {
            isCache = true
            val ad = qualifiedCandidates[codePos]
            CacheManager.addCache(ad, System.currentTimeMillis())
            qualifiedCandidates.remove(codePos)
            if (ad != null) {
                cachedAdapters[codePos] = ad
            }
        }
        val index = layerCandidates.indexOf(codePos)
        val adListener = adType
        // A result from outside the current layer is logged, but targetIndex and lastIndex stay
        // unchanged.
        if (index < 0) {
            if (!isCache) {
                AdEventLogger.logLoadFailed(adListener, codePos, this.adPos, "")
            } else {
                AdEventLogger.logLoadSuccess(adListener, codePos, this.adPos)
            }
            return
        }
        /** 计算耗时 */
        codePos.adLoadedCostTime = SystemClock.elapsedRealtime() - codePos.adStartLoadTime
        if (DebugConfig.isDebug) AlraToLog.logInfo(
            androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "").append("").toString()
        )
        AdEventLogger.logLoadSuccess(adListener, codePos, this.adPos)
        // targetIndex keeps the lowest successful index. Example: with lastIndex 0, a success at 2
        // sets targetIndex to 2 and waits, and a later success at 0 sets it to 0 and ends the
        // layer.
        if (index < targetIndex) {
            targetIndex = index
            lastCandidate = codePos
        }
        if (targetIndex == lastIndex) {
            if (DebugConfig.isDebug) AlraToLog.logInfo(
                androidx.core.util.TextAndLogHelper.a(currentLayer, index, logTag, "", "")
                    .append("加载成功时 找到最优代码位").toString()
            )
            BaseStrategy.endCurrentLayer(this)
        }
    }

    override fun pollMemoryCache(): AdItem2? {
        if (isCacheUsable()) {
            val ad = this.baseAd
            // Expired entries are dropped before the head is inspected, so a stale ad is never
            // returned.
            CacheManager.clearExpired(System.currentTimeMillis())
            val cacheQueue = CacheManager.cacheQueue
            val head = cacheQueue.peek()
            // Only a head with a positive price is taken. The peek is followed by a poll, so a
            // non-null head is removed only when it qualifies.
            if (head != null && head.price > 0) {
                val item = cacheQueue.poll()
                if (item != null) {
                    val adapter = item.adAdapter
                    // The polled adapter is marked as no longer cached and rebound to this
                    // strategy's baseAd before it is returned.
                    adapter.setCached(false)
                    adapter.reSetCacheSetting(ad)
                    if (DebugConfig.isDebug) {
                        AlraToLog.logWarn(CacheManager.TAG + "直接使用缓存策略： poll 一个缓存" + item)
                    }
                    return item
                }
            }
        }
        return null
    }

    override fun reportLoadTimeout() {
        // State 1 is logged with an empty code. The timeout delay is then measured from
        // loadTimePair.second on the elapsedRealtime clock.
        reportLoadState(1, "")
        val adPos = this.adPos
        AdEventLogger.logTimeout(
            adPos?.adPosReqId,
            adPosId,
            SystemClock.elapsedRealtime() - loadTimePair.second,
            reportExtra
        )
    }

    // ─────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────

    override fun onReadyShow() {
        super.onReadyShow()
        // Runs only when cache use is on for a non-extra request. The cast yields null for a
        // baseAd that is not a FlowAdController.
        if (isCacheUsable() && !isExtraRequest) {
            AlraToLauncher.launch(baseAd as? FlowAdController)
        }
    }

    // ─────────────────────────────────────────────
    // 缓存逻辑
    // ─────────────────────────────────────────────

    /**
     *  选取要展示的广告：来源于 内存缓存 | 磁盘缓存
     */
    override fun handleCacheResult() {
        super.handleCacheResult()
        // Extra requests stop here after reporting bidding, so no ad is selected and onReadyShow
        // is never reached.
        if (isExtraRequest) {
            if (DebugConfig.isDebug) androidx.core.content.AppendLogHelper.c(logTag, "额外请求 不再产生readyShow后的流程")
            reportBidding()
            return
        }
        val pos = lastCandidate
        //使用磁盘缓存
        if (pos != null && pos.isApiCache != 0) {
            if (DebugConfig.isDebug) AlraToLog.logInfo("$logTag 使用磁盘缓存：$pos")
            useDiskCache()
        } else {
            // An item polled earlier by finishLoad wins outright and is consumed, so it cannot be
            // used twice.
            if (memoryCacheItem != null) {
                /* 直接使用缓存策略取到的缓存 */
                sdkLoadObj = memoryCacheItem?.adAdapter
                lastCandidate = sdkLoadObj?.codePos
                memoryCacheItem = null
            } else {
                // A polled ad is used only if its price is at least lastCandidate's price, or 0
                // when there is none. Example: polled 50 against candidate 80 is put back and the
                // disk cache is used.
                val ad = CacheManager.pollCache(pos, this.baseAd)
                val useMemoryCache =
                    ad != null && ad.price >= (lastCandidate?.price ?: 0)
                if (useMemoryCache) {
                    ad?.let {
                        sdkLoadObj = it.adAdapter
                        lastCandidate = sdkLoadObj?.codePos
                    } ?: run { useDiskCache() }
                } else {
                    if (ad != null) {
                        if (DebugConfig.isDebug) androidx.core.content.AppendLogHelper.c(logTag, "没用到poll出来的缓存，把它塞回去")
                        // The original startTime is reused, so putting the ad back does not extend
                        // its expiry.
                        CacheManager.addCache(ad.adAdapter, ad.startTime)
                    }
                    useDiskCache()
                }
            }
        }
        // Only after one of the sources above has set sdkLoadObj does the load count as a success;
        // otherwise baseAd receives error 9923.
        if (sdkLoadObj == null) {
            this.baseAd?.onAdError(AdError.fromCode("9923"))
        } else {
            super.onLoadSuccess()
            val codePos = sdkLoadObj?.codePos
            if (codePos != null) {
                // The chosen ad's price and adnId are stored on CacheManager.
                CacheManager.lastPrice = codePos.price
                CacheManager.lastAdnId = codePos.adnId
            }
            // 缓存队列已空时上报
            if (CacheManager.cacheQueue.isEmpty()) {
                AdEventLogger.reportCacheEmpty("3")
            }
            onReadyShow()
        }
    }

    // ─────────────────────────────────────────────
    // 销毁
    // ─────────────────────────────────────────────

    override fun release() {
        super.release()
        BaseCacheHelper.release(getCacheHelper())
        getCacheHelper().clear()
    }

    /**
     * 从磁盘缓存加载
     */
    fun useDiskCache() {
        // The base class selection runs first. The ad loaded for lastCandidate in this run is used
        // only if it chose nothing.
        super.selectDiskCache()
        if (sdkLoadObj == null) {
            sdkLoadObj = cachedAdapters[lastCandidate]
        }
    }

    /**
     * 返回磁盘缓存 helper
     */
    fun getCacheHelper(): DiskCacheHelper {
        return diskCache
    }

    /**
     * 结束加载：非额外请求时先尝试取内存缓存，取不到则上报并结束
     */
    fun finishLoad(isTimeout: Boolean) {
        // Non-extra requests get one more chance from the memory cache. A hit is routed through
        // handleCurrentOccurs, which picks it up via memoryCacheItem.
        releaseApiCache()
        if (!isExtraRequest) {
            memoryCacheItem = CacheManager.pollCache(null, baseAd)
            if (memoryCacheItem != null) {
                handleCurrentOccurs(true)
                return
            }
        }
        // Only a non-timeout ending sets loadFailed. The reported code is 1001 on timeout and 1000
        // otherwise.
        if (!isTimeout) {
            loadFailed = true
        }
        releaseApiCache()
        reportLoadState(2, if (isTimeout) "1001" else "1000")
        // Unused adapters are destroyed before listeners are told the load finished.
        releaseResources()
        notifyLoadFinish()
    }

    override fun handleCurrentOccurs(fromCache: Boolean) {
        super.handleCurrentOccurs(fromCache)
        // Does nothing once an ad is already selected. Otherwise a pending memory item comes
        // first, then a best position, and only with neither is the next layer opened.
        if (sdkLoadObj == null) {
            if (memoryCacheItem != null) {
                if (DebugConfig.isDebug) {
                    androidx.core.content.AppendLogHelper.c(logTag, "handleCurrentOccurs 直接使用缓存")
                }
                handleCacheResult()
                return
            }
            if (lastCandidate != null) {
                if (DebugConfig.isDebug) {
                    androidx.core.content.AppendLogHelper.c(logTag, "handleCurrentOccurs 找到最优代码位了")
                }
                handleCacheResult()
                return
            }
            if (DebugConfig.isDebug) {
                androidx.core.content.AppendLogHelper.c(logTag, "handleCurrentOccurs 没找到最优代码位了 开启下一层")
            }
            loadNextLayer()
        }
    }

    /**
     * 销毁未被缓存使用的广告
     */
    override fun releaseResources() {
        val map = qualifiedCandidates
        try {
            // The selected ad is destroyed together with the unused ones.
            sdkLoadObj?.destroy()
            if (map.isNotEmpty()) {
                val iterator = map.keys.iterator()
                while (iterator.hasNext()) {
                    val adapter = map[iterator.next()] ?: continue
                    val codePos = adapter.codePos
                    // Kept are ads that are already cached, and cacheable ones whose adStatus is
                    // 0. Every other adapter is destroyed and removed through the iterator, which
                    // avoids a concurrent modification error.
                    if (codePos.adStatus == 0 && AlraToUtils.isCacheable(codePos) || adapter.isCached()) {
                        continue
                    }
                    adapter.destroy()
                    iterator.remove()
                }
                cachedAdapters.clear()
            }
        } catch (e: Exception) {
            // Any exception during cleanup is printed and swallowed, so the caller's finish steps
            // still run.
            e.printStackTrace()
        }
    }

    fun reportLoadState(state: Int, code: String) {
        // Cost is measured from the first waiting position's start time. If there is no position,
        // or it never started, nothing is logged.
        val codePos: CodePos? = waitingCodePos.firstOrNull()
        val adStartLoadTime = codePos?.adStartLoadTime ?: 0L
        if (adStartLoadTime != 0L) {
            val adPos = this.adPos
            AdEventLogger.logCost(
                adPos?.adPosReqId,
                adPosId,
                SystemClock.elapsedRealtime() - adStartLoadTime,
                state,
                code
            )
        }
    }

    override fun notifyLoadFinish() {
        super.notifyLoadFinish()
        // The same launch as in onReadyShow, here after a finished load, so it runs whether or not
        // an ad was shown.
        if (isCacheUsable() && !isExtraRequest) {
            AlraToLauncher.launch(baseAd as? FlowAdController)
        }
    }

    /**
     * 上报bidding结果
     */
    override fun reportBidding() {
        // Guarded so bidding is reported at most once per strategy. The flag is set before
        // reporting, so a failure inside runCatching does not allow a retry.
        if (hasReportedBidding) return
        if (DebugConfig.isDebug) androidx.core.content.AppendLogHelper.c(logTag, "")
        hasReportedBidding = true
        val usingCodePos = this.sdkLoadObj?.codePos
        val list = codePosList
        runCatching {
            if (usingCodePos != null && !usingCodePos.hasReportBiddingResult) {
                val nurl = usingCodePos.thirdInfoRes?.nurl
                // A win is sent only for the selected position, only when it has not been reported
                // yet and has a non-empty nurl.
                if (!nurl.isNullOrEmpty()) {
                    AdCacheFileUtil.reportWin(usingCodePos, nurl)
                }
            }
            for (item in list) {
                if (!item.hasReportBiddingResult && item != usingCodePos) {
                    val adStatus = item.adStatus
                    // Losses go to every other unreported position, except cacheable ones whose
                    // adStatus is 0 or 1. Example: a cacheable position with status 2 is reported,
                    // while a cacheable one with status 1 is kept.
                    if (adStatus != 0 && adStatus != 1 || !AlraToUtils.isCacheable(item)) {
                        AdCacheFileUtil.reportLoss(item, usingCodePos)
                    }
                }
            }
        }
    }
}
