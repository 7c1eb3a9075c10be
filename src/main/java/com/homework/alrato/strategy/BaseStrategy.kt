package com.homework.alrato.strategy

import ad.alrato.AdAdapter
import ad.alrato.BaseAd
import ad.splash.cache.AdItem2
import android.os.Handler
import com.baidu.homework.common.net.NetException
import com.homework.alrato.AdFormat
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.AdQueueModel
import com.homework.alrato.model.CodePos
import com.homework.alrato.util.AdError
import com.meituan.robust.ChangeQuickRedirect
import java.util.PriorityQueue

/**
 * The aggregator's load strategy of one ad slot (waterfall layers and bidding over the code
 * positions). Stand-in: the aggregator's ad networks are not in this build, so no strategy loads
 * anything. It holds the state that the strategies (LayeredStrategy, CacheStrategy) and the splash
 * timeout handling read; its steps do nothing, and its hooks are there for the strategies to
 * override. ad.alrato.BaseAd attaches none.
 */
open class BaseStrategy(
    @JvmField val adPosId: String,
    @JvmField val adType: AdFormat,
    @JvmField val baseAd: BaseAd?,
    /** Load time range of the slot; second is the load's start (SystemClock.elapsedRealtime()). */
    @JvmField val loadTimePair: Pair<Long, Long>
) {
    @JvmField
    var adPos: AdPos? = null
    @JvmField
    var queueModel: AdQueueModel? = null
    @JvmField
    var hasCache = false
    @JvmField
    var hasBackup = false
    @JvmField
    var extraTag: String? = null
    @JvmField
    var splashApiDiskCacheFilePath: String? = null
    @JvmField
    var reportSource: String? = null
    @JvmField
    var reportExtra: String? = null
    /** The kind of load the strategy runs (1: the slot's own load). */
    @JvmField
    var requestType = 0
    /** How long the bidding tokens of the code positions are collected before the server request (ms). */
    @JvmField
    var tokenTimeout = 0L

    /** The code positions of the slot, in load order. */
    val waitingCodePos: MutableList<CodePos> = ArrayList()
    /** The waterfall layers and their timeouts (ms). */
    val layers: MutableList<List<CodePos>> = ArrayList()
    val layerTimeouts: MutableList<Long> = ArrayList()
    var defaultLayerTimeout = 0L
    var currentLayer = -1
    /** The code positions of the current layer, and the adapters made for them. */
    var layerCandidates: List<CodePos> = emptyList()
    val qualifiedCandidates: MutableMap<CodePos, AdAdapter> = HashMap()
    /** Index of the first candidate of the layer still pending, and of the best loaded one. */
    var lastIndex = 0
    var targetIndex = Int.MAX_VALUE
    var lastCandidate: CodePos? = null
    /** The adapter whose ad is shown. */
    var sdkLoadObj: AdAdapter? = null
    var memoryCacheItem: AdItem2? = null
    var isLoadFinished = false
    var loadFailed = false
    var released = false
    var hasReportedBidding = false
    private val codePosQueue = PriorityQueue<CodePos>(1) { a, b -> b.price.compareTo(a.price) }

    open val logTag: String = ""
    open val isCacheEnabled = false
    open val cacheSource: BaseCacheHelper? = null
    open val priorityQueue: PriorityQueue<CodePos>? = null
    open val codePosList: List<CodePos> = emptyList()
    open val handler: Handler? = null

    open fun getStrategyTag(): String = logTag

    /** Readies the strategy for a load of requestType of the ad position adPosId; no code position is loaded here. */
    open fun prepare(requestType: Int, adPosId: String) {
        this.requestType = requestType
    }

    open fun getCandidates(): List<CodePos> = codePosList

    /** The code positions still waiting to load, highest price first. */
    open fun getQueue(): PriorityQueue<CodePos> = codePosQueue

    fun nextLayerIndex(): Int = currentLayer + 1

    fun getPages(layer: Int): List<CodePos>? = layers.getOrNull(layer)

    /** The action shared by a layer's code positions (2: ads the server returned), else 0. */
    fun checkLayerAction(layer: List<CodePos>): Int =
        if (layer.isNotEmpty() && layer.all { it.action == 2 }) 2 else 0

    fun isCandidateEligible(codePos: CodePos): Boolean = codePos.adStatus == 1

    fun startLayerTimeout() {
    }

    fun clearTimeoutMessages() {
    }

    fun loadWithAdapters(layer: List<CodePos>) {
        layerCandidates = layer
        lastIndex = 0
        targetIndex = Int.MAX_VALUE
        lastCandidate = null
    }

    /** No ad network is in this build, so no adapter is made for the code position. */
    fun prepareCodePos(codePos: CodePos) {
    }

    fun loadAdapter(adapter: AdAdapter, codePos: CodePos) {
    }

    fun selectWinnerAdapter() {
    }

    fun applyLastCandidate() {
    }

    fun selectDiskCache() {
    }

    fun releaseApiCache() {
    }

    fun onLoadSuccess() {
    }

    fun dispatchLoadSuccess() {
    }

    fun onTotalTimeout() {
    }

    open fun tryAcceptBid(model: AdQueueModel?, price: Long, task: Any?): Boolean = false

    open fun cancelBidding(task: Any?): Boolean = false

    open fun isSplitLayerEnabled(): Boolean = false

    open fun hasBiddingCandidateCheck(): Boolean = false

    open fun startBidding(startEpochSeconds: Int) {
    }

    open fun interceptByApiDiskCache(): Boolean = false

    open fun loadNextLayer() {
    }

    open fun onLayerEnd(changedLastCandidate: Boolean) {
    }

    open fun handleCurrentOccurs(fromCache: Boolean) {
    }

    open fun onLoadFailed(error: AdError?, codePos: CodePos) {
    }

    open fun onCodePosLoaded(codePos: CodePos) {
    }

    open fun onSdkFailed(error: AdError?, codePos: CodePos) {
    }

    open fun onSdkSuccess(codePos: CodePos) {
    }

    open fun onCandidateAdded(inserted: CodePos) {
    }

    open fun onAllLoaded() {
    }

    open fun pollMemoryCache(): AdItem2? = null

    open fun handleCacheResult() {
    }

    open fun onReadyShow() {
    }

    open fun reportBidding() {
    }

    open fun reportLoadTimeout() {
    }

    open fun releaseResources() {
    }

    open fun notifyLoadFinish() {
    }

    open fun release2() {
    }

    open fun release() {
    }

    /** Result of the ad queue request (adReq) that a strategy sends for its code positions. */
    interface AdQueueCallback {
        fun onResponse(response: AdQueueModel?)

        fun onError(error: NetException?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Ends the strategy's current layer; no layer runs in this build. */
        @JvmStatic
        fun endCurrentLayer(strategy: BaseStrategy) {
        }

        @JvmStatic
        fun postTask(strategy: BaseStrategy, task: () -> Unit) {
            strategy.handler?.post(task)
        }
    }
}
