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
import com.homework.alrato.util.AlraToUtils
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
    loadTimePair: cz.l_2<Long, Long>
) : BaseStrategy(adPosId, adType, baseAd, loadTimePair) {

    constructor(
        adPosId: String,
        adType: AdFormat,
        baseAd: BaseAd?,
        loadTimePair: cz.l_2<Long, Long>,
        extraTag: String?
    ) : this(adPosId, adType, baseAd, loadTimePair) {
        this.extraTag = extraTag
    }

    val isExtraRequest: Boolean = (ad as? FlowAdController)?.isExtraRequest == true

    override val logTag: String = androidx.concurrent.futures.b_2.b(
        "CacheStrategy ", if (isExtraRequest) "" else "", "", adPosId,
        "  "
    )

    override val isCacheEnabled: Boolean = true

    // 磁盘缓存访问器
    private val diskCache: DiskCacheHelper by lazy {
        DiskCacheHelper(this)
    }

    override val cacheSource: BaseCacheHelper get() = getCacheHelper()

    /** 非额外请求且开启了预加载 */
    private val cacheUsable: Boolean by lazy {
        !isExtraRequest
                && adPos?.behavioralConfig?.preLoadAd == 1
    }

    override val priorityQueue: java.util.PriorityQueue<CodePos>? get() = null

    fun isCacheUsable(): Boolean = cacheUsable

    /** 所有 action 为 2 的代码位 */
    override val codePosList: List<CodePos> by lazy {
        fz.t_2.M(allCodePosList.filter { it.action == 2 })
    }

    /** 已加载成功并放入缓存的广告 */
    val cachedAdapters = HashMap<CodePos?, AdAdapter>()

    override val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                10290 -> {
                    if (DebugConfig.isDebug) {
                        AlraToLog.info("${logTag}${currentLayer}")
                    }
                    BaseStrategy.finishLayer(this@CacheStrategy)
                }

                // 开屏模仿超时
                10293 -> {
                    if (DebugConfig.isDebug) {
                        androidx.core.content.b_2.c(logTag, "开屏模仿超时了")
                    }
                    if (getCacheHelper().hasUsableCache()) {
                        BaseStrategy.finishLayer(this@CacheStrategy)
                    } else {
                        if (DebugConfig.isDebug) {
                            androidx.core.content.b_2.c(logTag, "模拟超时中未找到可用磁盘缓存")
                        }
                    }
                }

                // 整体加载超时
                10291 -> {
                    if (DebugConfig.isDebug) {
                        AlraToLog.error("${logTag}")
                    }
                    onLoadTimeout()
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
        if (allCodePosList.isEmpty()) {
            if (DebugConfig.isDebug) AlraToLog.warn("${logTag}结束了，不再分层")
            return
        }
        val layer = nextLayer()
        if (DebugConfig.isDebug) {
            AlraToLog.debug("${logTag}开始装载代码位")
        }

        val lowestLevel = getLayerCodePos(layer)
        if (lowestLevel.isNullOrEmpty()) {
            if (DebugConfig.isDebug) AlraToLog.warn("${logTag}装载后 代码位列表为空")
            finishLoad(false)
            return
        }
        currentLayer = layer

        // 缓存类型（2）的层级直接处理结果
        if (getLayerType(lowestLevel) == 2) {
            BaseStrategy.finishLayer(this)
            return
        }

        startLayerTimer()
        super.prepareLayer(lowestLevel)

        val startTime = SystemClock.elapsedRealtime()
        for ((index, codePos) in lowestLevel.withIndex()) {
            createAdapter(codePos)
            val ad = loadingAds[codePos]
            if (ad != null) {
                getCacheHelper().addLoadingPos(codePos)
                loadAdapter(ad, codePos)
                if (DebugConfig.isDebug) AlraToLog.info(
                    androidx.core.util.a_2.a(currentLayer, index, logTag, "", "")
                        .append("").append(codePos).toString()
                )
            }
        }

        if (DebugConfig.isDebug) AlraToLog.debug("${logTag}${currentLayer}${SystemClock.elapsedRealtime() - startTime}")
    }

    // ─────────────────────────────────────────────
    // 代码位加载结果
    // ─────────────────────────────────────────────

    override fun onCodePosFailed(error: AdError?, codePos: CodePos) {
        super.onCodePosFailed(error, codePos)
        if (hasReportedBidding) {
            AdCacheFileUtil.reportLossAfterBidding(codePos, bestCodePos)
        }
        val triTxt: String = "${error ?: ""}"
        val index = currentLayerList.indexOf(codePos)
        val adListener = adType
        if (index < 0) {
            AdEventLogger.reportCodePosFail(adListener, codePos, this.adPos, triTxt)
            return
        }
        if (DebugConfig.isDebug) AlraToLog.warn(
            androidx.core.util.a_2.a(currentLayer, index, logTag, "", "").append("").toString()
        )
        AdEventLogger.reportCodePosFail(adListener, codePos, this.adPos, triTxt)
        val calculate = if (index == headIndex) {
            var i = headIndex
            for (j in index until currentLayerList.size) {
                val item = currentLayerList[j]
                if (item.adStatus == 2) {
                    i++
                } else {
                    break
                }
            }
            i
        } else {
            headIndex
        }
        headIndex = calculate
        if (headIndex == bestIndex) {
            if (DebugConfig.isDebug) AlraToLog.info(
                androidx.core.util.a_2.a(currentLayer, index, logTag, "", "")
                    .append("失败中 找到最优代码位 ：").append(headIndex).toString()
            )
            BaseStrategy.finishLayer(this)
            return
        }
        if (headIndex >= currentLayerList.size) {
            if (DebugConfig.isDebug) AlraToLog.info(
                androidx.core.util.a_2.a(currentLayer, index, logTag, "", "")
                    .append("失败中 发现全失败了").toString()
            )
            BaseStrategy.finishLayer(this)
        }
    }

    override fun onCodePosLoaded(codePos: CodePos) {
        super.onCodePosLoaded(codePos)
        /** 可缓存的代码位，移入缓存 */
        var isCache = false
        if (AlraToUtils.isCacheable(codePos)) {
            isCache = true
            val ad = loadingAds[codePos]
            CacheManager.addCache(ad, System.currentTimeMillis())
            loadingAds.remove(codePos)
            if (ad != null) {
                cachedAdapters[codePos] = ad
            }
        }
        val index = currentLayerList.indexOf(codePos)
        val adListener = adType
        if (index < 0) {
            if (!isCache) {
                AdEventLogger.reportCodePosFail(adListener, codePos, this.adPos, "")
            } else {
                AdEventLogger.reportCodePosSuccess(adListener, codePos, this.adPos)
            }
            return
        }
        /** 计算耗时 */
        codePos.adLoadedCostTime = SystemClock.elapsedRealtime() - codePos.adStartLoadTime
        if (DebugConfig.isDebug) AlraToLog.info(
            androidx.core.util.a_2.a(currentLayer, index, logTag, "", "").append("").toString()
        )
        AdEventLogger.reportCodePosSuccess(adListener, codePos, this.adPos)
        if (index < bestIndex) {
            bestIndex = index
            bestCodePos = codePos
        }
        if (bestIndex == headIndex) {
            if (DebugConfig.isDebug) AlraToLog.info(
                androidx.core.util.a_2.a(currentLayer, index, logTag, "", "")
                    .append("加载成功时 找到最优代码位").toString()
            )
            BaseStrategy.finishLayer(this)
        }
    }

    override fun pollMemoryCache(): AdItem2? {
        if (isCacheUsable()) {
            val ad = this.ad
            CacheManager.clearExpired(System.currentTimeMillis())
            val cacheQueue = CacheManager.cacheQueue
            val head = cacheQueue.peek()
            if (head != null && head.price > 0) {
                val item = cacheQueue.poll()
                if (item != null) {
                    val adapter = item.adAdapter
                    adapter.setCached(false)
                    adapter.reSetCacheSetting(ad)
                    if (DebugConfig.isDebug) {
                        AlraToLog.warn(CacheManager.TAG + "直接使用缓存策略： poll 一个缓存" + item)
                    }
                    return item
                }
            }
        }
        return null
    }

    override fun reportLoadTimeout() {
        reportLoadState(1, "")
        val adPos = this.adPos
        AdEventLogger.reportTimeout(
            adPos?.adPosReqId,
            adPosId,
            SystemClock.elapsedRealtime() - (loadTimePair.d() as Number).toLong(),
            reportExtra
        )
    }

    // ─────────────────────────────────────────────
    // 生命周期
    // ─────────────────────────────────────────────

    override fun onReadyShow() {
        super.onReadyShow()
        if (isCacheUsable() && !isExtraRequest) {
            AlraToLauncher.launch(ad as? FlowAdController)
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
        if (isExtraRequest) {
            if (DebugConfig.isDebug) androidx.core.content.b_2.c(logTag, "额外请求 不再产生readyShow后的流程")
            reportBidding()
            return
        }
        val pos = bestCodePos
        //使用磁盘缓存
        if (pos != null && pos.isApiCache != 0) {
            if (DebugConfig.isDebug) AlraToLog.info("$logTag 使用磁盘缓存：$pos")
            useDiskCache()
        } else {
            if (memoryCacheItem != null) {
                /* 直接使用缓存策略取到的缓存 */
                currentAdapter = memoryCacheItem?.adAdapter
                bestCodePos = currentAdapter?.codePos
                memoryCacheItem = null
            } else {
                val ad = CacheManager.pollCache(pos, this.ad)
                val useMemoryCache =
                    ad != null && ad.price >= (bestCodePos?.price ?: 0)
                if (useMemoryCache) {
                    ad?.let {
                        currentAdapter = it.adAdapter
                        bestCodePos = currentAdapter?.codePos
                    } ?: run { useDiskCache() }
                } else {
                    if (ad != null) {
                        if (DebugConfig.isDebug) androidx.core.content.b_2.c(logTag, "没用到poll出来的缓存，把它塞回去")
                        CacheManager.addCache(ad.adAdapter, ad.startTime)
                    }
                    useDiskCache()
                }
            }
        }
        if (currentAdapter == null) {
            this.ad?.onLoadFailed(AdError.fromCode("9923"))
        } else {
            super.markReady()
            val codePos = currentAdapter?.codePos
            if (codePos != null) {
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
        super.selectDiskCache()
        if (currentAdapter == null) {
            currentAdapter = cachedAdapters[bestCodePos]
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
        releaseApiCache()
        if (!isExtraRequest) {
            memoryCacheItem = CacheManager.pollCache(null, ad)
            if (memoryCacheItem != null) {
                handleCurrentOccurs(true)
                return
            }
        }
        if (!isTimeout) {
            loadFailed = true
        }
        releaseApiCache()
        reportLoadState(2, if (isTimeout) "1001" else "1000")
        destroyCache()
        onFinish()
    }

    override fun handleCurrentOccurs(fromCache: Boolean) {
        super.handleCurrentOccurs(fromCache)
        if (currentAdapter == null) {
            if (memoryCacheItem != null) {
                if (DebugConfig.isDebug) {
                    androidx.core.content.b_2.c(logTag, "handleCurrentOccurs 直接使用缓存")
                }
                handleCacheResult()
                return
            }
            if (bestCodePos != null) {
                if (DebugConfig.isDebug) {
                    androidx.core.content.b_2.c(logTag, "handleCurrentOccurs 找到最优代码位了")
                }
                handleCacheResult()
                return
            }
            if (DebugConfig.isDebug) {
                androidx.core.content.b_2.c(logTag, "handleCurrentOccurs 没找到最优代码位了 开启下一层")
            }
            loadNextLayer()
        }
    }

    /**
     * 销毁未被缓存使用的广告
     */
    override fun destroyCache() {
        val map = loadingAds
        try {
            currentAdapter?.destroy()
            if (map.isNotEmpty()) {
                val iterator = map.keys.iterator()
                while (iterator.hasNext()) {
                    val adapter = map[iterator.next()] ?: continue
                    val codePos = adapter.codePos
                    if (codePos.adStatus == 0 && AlraToUtils.isCacheable(codePos) || adapter.getCached()) {
                        continue
                    }
                    adapter.destroy()
                    iterator.remove()
                }
                cachedAdapters.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportLoadState(state: Int, code: String) {
        val codePos: CodePos? = fz.t_2.x(allCodePosList)
        val adStartLoadTime = codePos?.adStartLoadTime ?: 0L
        if (adStartLoadTime != 0L) {
            val adPos = this.adPos
            AdEventLogger.reportLoadResult(
                adPos?.adPosReqId,
                adPosId,
                SystemClock.elapsedRealtime() - adStartLoadTime,
                state,
                code
            )
        }
    }

    override fun onFinish() {
        super.onFinish()
        if (isCacheUsable() && !isExtraRequest) {
            AlraToLauncher.launch(ad as? FlowAdController)
        }
    }

    /**
     * 上报bidding结果
     */
    override fun reportBidding() {
        if (hasReportedBidding) return
        if (DebugConfig.isDebug) androidx.core.content.b_2.c(logTag, "")
        hasReportedBidding = true
        val usingCodePos = this.currentAdapter?.codePos
        val list = codePosList
        runCatching {
            if (usingCodePos != null && !usingCodePos.hasReportBiddingResult) {
                val nurl = usingCodePos.thirdInfoRes?.nurl
                if (!nurl.isNullOrEmpty()) {
                    AdCacheFileUtil.reportWin(usingCodePos, nurl)
                }
            }
            for (item in list) {
                if (!item.hasReportBiddingResult && item != usingCodePos) {
                    val adStatus = item.adStatus
                    if (adStatus != 0 && adStatus != 1 || !AlraToUtils.isCacheable(item)) {
                        AdCacheFileUtil.reportLoss(item, usingCodePos)
                    }
                }
            }
        }
    }
}
