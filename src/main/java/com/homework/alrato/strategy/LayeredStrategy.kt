/*
 * Loads ads for one ad position in layers. loadNextLayer takes the next planned layer, starts its
 * timeout and loads each code position through its adapter. The success and failure callbacks then
 * move targetIndex and lastIndex until the layer can end, and onLayerEnd either goes on to the
 * next layer or selects and reports a winner. Messages on layerHandler, which runs on the main
 * looper, end a layer or the whole load early. In parallel, startBidding creates a BidTask, stores
 * it as the manager's currentBidTask and calls the SDK for qualifying ACTION=4 positions. That
 * round is resolved through onSdkSuccess, onSdkFailed, tryAcceptBid or cancelBidding. Teardown
 * goes through release, release2 and releaseResources, which destroy adapters, flush pending bids
 * and delete unused cache files.
 */
package com.homework.alrato.strategy

import com.homework.alrato.AdFormat
import debug.DebugConfig
import ad.alrato.AdAdapter
import ad.alrato.BaseAd
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import ad.splash.cache.ApiSplashCacheManager
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.model.AdQueueModel
import com.homework.alrato.model.CodePos
import com.homework.alrato.splash.SplashAd2
import com.homework.alrato.util.AdCacheFileUtil
import com.homework.alrato.util.AdCodeUtils
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog
import com.meituan.robust.ChangeQuickRedirect
import java.util.PriorityQueue

class LayeredStrategy : BaseStrategy {

    @JvmField
    val tag: String = "Strategy：$adPosId  "

    @get:JvmName("controllerValue")
    private val controller by lazy { LayeredCacheHelper(this) }

    // Higher price first
    private val candidateQueue = PriorityQueue<CodePos>(11) { first, second -> second.price.compareTo(first.price) }

    /**
     * Computed once, on the first getCandidates call, from the waitingCodePos entries whose action
     * is 2. Later removals from waitingCodePos do not change a list that was already built.
     */
    private val candidateList by lazy {
        waitingCodePos.filter { it.action == 2 }.toMutableList()
    }

    /**
     * Runs on the main looper, so the timeout branches below execute on the main thread, in the
     * same order the messages were posted.
     */
    val layerHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val strategy = this@LayeredStrategy
            val strategyTag = strategy.tag
            when (msg.what) {
                // Ends the current layer with whatever candidate has already succeeded; onLayerEnd
                // then decides between the winner and the next layer.
                10290 -> {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo(
                            strategyTag + strategy.currentLayer + "]触发单层超时：当前成功候选=" + (strategy.lastCandidate ?: "")
                        )
                    }
                    BaseStrategy.endCurrentLayer(strategy)
                }
                10291 -> {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logError(
                            strategyTag + "分层触发整体超时：当前层=" + strategy.currentLayer +
                                "，当前成功候选=" + (strategy.lastCandidate ?: "")
                        )
                    }
                    // Ends the whole load, not just the layer; finishLayer(true) reports load cost
                    // with status "1001".
                    strategy.onTotalTimeout()
                    strategy.finishLayer(true)
                }
                10293 -> {
                    if (DebugConfig.debugEnabled) {
                        androidx.core.content.AppendLogHelper.c(strategyTag, "开屏模仿超时了")
                    }
                    // A usable cache lets the layer end at once so that onLayerEnd can pick it;
                    // otherwise nothing is done and the layer keeps waiting.
                    if (strategy.getController().hasUsableCache()) {
                        BaseStrategy.endCurrentLayer(strategy)
                        return
                    }
                    if (DebugConfig.debugEnabled) {
                        androidx.core.content.AppendLogHelper.c(strategyTag, "模拟超时中未找到可用磁盘缓存")
                    }
                }
            }
        }
    }

    constructor(
        adPosId: String,
        adType: AdFormat,
        baseAd: BaseAd?,
        maxLoadCostRange: Pair<Long, Long>
    ) : super(adPosId, adType, baseAd, maxLoadCostRange)

    constructor(
        adPosId: String,
        adType: AdFormat,
        baseAd: BaseAd?,
        maxLoadCostRange: Pair<Long, Long>,
        splashApiDiskCacheFilePath: String?
    ) : super(adPosId, adType, baseAd, maxLoadCostRange) {
        // Stored on the base class field; only this constructor sets it.
        this.splashApiDiskCacheFilePath = splashApiDiskCacheFilePath
    }

    /**
     * Returns true when the task is stale (it is cancelled but left alone otherwise) or when the
     * bid is accepted. Returns false when a null model cancels the current task and clears
     * currentBidTask, or when the argument is not a BidTask.
     */
    override fun tryAcceptBid(model: AdQueueModel?, price: Long, task: Any?): Boolean {
        val manager = getController().manager
        val bidTask = task as? BidTask ?: return false
        if (manager.currentBidTask !== bidTask) {
            bidTask.cancel()
            return true
        }
        if (model == null) {
            bidTask.cancel()
            manager.currentBidTask = null
            return false
        }
        val noAdapter: Boolean
        val pendingCount: Int
        val result: BidTask.BidResult?
        synchronized(bidTask.lock) {
            if (bidTask.cancelled) {
                return true
            }
            bidTask.acceptedBid = BidTask.BidResult(model, price)
            noAdapter = bidTask.noAdapter
            pendingCount = bidTask.candidates.size
            result = bidTask.finish("", true)
        }
        if (!noAdapter && DebugConfig.debugEnabled) {
            AlraToLog.logInfo(bidTask.tag + "" + pendingCount)
        }
        // Dispatch runs after the lock is released, so the callbacks it triggers do not execute
        // while holding bidTask.lock.
        bidTask.dispatch(result)
        return true
    }

    /**
     * Sends the server request (AdReq) of a client bidding round once its tokens are collected.
     * Stand-in: the ad server is not in this build, so the request answers with no ad and the
     * round ends through tryAcceptBid.
     */
    fun handleServerBidding(task: BidTask, startEpochSeconds: Int, tokens: List<Any>) {
        // With a null model, tryAcceptBid cancels the task and, if it is still the manager's
        // current one, clears currentBidTask and returns false.
        tryAcceptBid(null, 0L, task)
    }

    override fun isSplitLayerEnabled(): Boolean {
        return false
    }

    override fun loadNextLayer() {
        if (waitingCodePos.isEmpty()) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${tag}分层执行停止：待分层代码位为空")
            }
            return
        }

        // The layer index comes from the base class. currentLayer is assigned only after a usable
        // plan is found, so a missing plan leaves it unchanged.
        val nextLayer = nextLayerIndex()
        val plans: List<CodePos>? = getPages(nextLayer)
        // A missing or empty plan ends loading entirely: isLoadFinished is set and
        // finishLayer(false) reports status "1000".
        if (plans.isNullOrEmpty()) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("$tag$nextLayer]无法执行：规划层不存在或代码位为空，总层数=${layers.size}")
            }
            isLoadFinished = true
            finishLayer(false)
            return
        }

        currentLayer = nextLayer

        // When checkLayerAction returns 2, the layer ends right away and no adapter in it is
        // started or timed.
        if (checkLayerAction(plans) == 2) {
            BaseStrategy.endCurrentLayer(this)
            return
        }

        if (DebugConfig.debugEnabled) {
            val layerTimeout = layerTimeouts.getOrNull(currentLayer) ?: defaultLayerTimeout
            AlraToLog.logInfo(
                androidx.core.util.TextAndLogHelper.a(currentLayer, layers.size, tag, "", "")
                    .append("").append(plans.size)
                    .append(")=").append(plans).append("").append(layerTimeout)
                    .append("").toString()
            )
        }
        // The layer timeout starts before any adapter loads, so slow adapters count against it.
        startLayerTimeout()

        // The loop below reads adapters from qualifiedCandidates after this call; a code position
        // without an entry there is skipped.
        super.loadWithAdapters(plans)
        val startTime = SystemClock.elapsedRealtime()
        var index = 0
        for (codePos in plans) {
            prepareCodePos(codePos)
            val adapter = qualifiedCandidates[codePos]
            // A skipped position still advances index, so the index in the logs matches the
            // position in the plan.
            if (adapter == null) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logWarn(
                        androidx.core.util.TextAndLogHelper.a(currentLayer, index, tag, "", "")
                            .append("]跳过：Adapter不存在，").append(codePos).toString()
                    )
                }
            } else if (codePos.action == 4) {
                // Client SDK bidding result was preloaded already
                if (handleCandidateResult(codePos, false)) {
                    // handleCandidateResult returns true only when it has already ended the layer,
                    // so starting the remaining positions would load into a finished layer.
                    return
                }
            } else {
                // Registered with the controller as loading before loadAdapter is called.
                getController().addLoadingPos(codePos)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo(
                        androidx.core.util.TextAndLogHelper.a(currentLayer, index, tag, "", "")
                            .append("").append(codePos).toString()
                    )
                }
                loadAdapter(adapter, codePos)
            }
            index++
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug(
                "$tag$currentLayer]候选启动完成：耗时=${SystemClock.elapsedRealtime() - startTime}"
            )
        }
    }

    override fun onAllLoaded() {
        // release2 guards itself with the released flag, so repeated onAllLoaded calls do the work
        // once.
        release2()
    }

    override fun onLoadFailed(error: AdError?, codePos: CodePos) {
        super.onLoadFailed(error, codePos)
        val errorInfo = error?.toString().orEmpty()
        // layerCandidates is in priority order. lastIndex is the first candidate not yet passed,
        // and targetIndex is the best one that has succeeded.
        val indexOf = layerCandidates.indexOf(codePos)
        if (indexOf < 0) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${tag}分层回调忽略【失败不属于当前层】：$codePos${error?.message ?: ""}")
            }
            AdEventLogger.logLoadFailed(adType, codePos, adPos, errorInfo)
            return
        }
        AdEventLogger.logLoadFailed(adType, codePos, adPos, errorInfo)

        // The frontier moves only when the failing candidate sits on it, then skips every
        // following entry whose adStatus is 2. Example: lastIndex 0, and A, B, C with A and B at
        // status 2 and C not; lastIndex ends at 2.
        if (indexOf == lastIndex) {
            val size = layerCandidates.size
            var k = indexOf
            while (k < size && layerCandidates[k].adStatus == 2) {
                lastIndex++
                k++
            }
        }
        if (DebugConfig.debugEnabled) {
            val progress = if (lastIndex == targetIndex) {
                androidx.collection.TextAndPageChecks.d(targetIndex, "最高待决候选已移动到成功候选[", "")
            } else if (lastIndex >= layerCandidates.size) {
                "本层候选已全部失败，结束本层"
            } else {
                androidx.collection.TextAndPageChecks.d(lastIndex, "", "]")
            }
            AlraToLog.logWarn(
                androidx.core.util.TextAndLogHelper.a(currentLayer, indexOf, tag, "", "")
                    .append("").append(codePos).append("")
                    .append(error?.message ?: "").append("").append(progress).toString()
            )
        }
        // Every better candidate has been passed, so the success at targetIndex is final and the
        // layer can end.
        if (lastIndex == targetIndex) {
            BaseStrategy.endCurrentLayer(this)
            return
        }
        // Every candidate failed; onLayerEnd will see no lastCandidate and move on to the next
        // layer.
        if (lastIndex >= layerCandidates.size) {
            BaseStrategy.endCurrentLayer(this)
        }
    }

    override fun onSdkFailed(error: AdError?, codePos: CodePos) {
        val manager = getController().manager
        val errorInfo = error?.toString().orEmpty()
        val task = manager.currentBidTask
        // Only a pending position of the current BidTask changes the round; any other callback is
        // just logged as a load failure.
        if (task != null && task.isPending(codePos)) {
            val host = manager.config
            AdEventLogger.logLoadFailed(host.adType, codePos, host.adPos, errorInfo)
            val candidate: BidTask.BidCandidate
            val result: BidTask.BidResult?
            synchronized(task.lock) {
                if (task.cancelled || task.noAdapter) {
                    return
                }
                // remove returns null for a position already handled, so duplicate callbacks leave
                // without touching the task.
                candidate = task.candidates.remove(codePos) ?: return
                task.markCandidateDone()
                result = task.finish("SDK 线最后一个失败回调完成")
            }
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${task.tag}ACTION=4[index=${candidate.index}${candidate.codePos}$error")
            }
            // onCandidate and dispatch run outside the lock, after finish has computed the result.
            task.onCandidate(candidate)
            task.dispatch(result)
        } else {
            val host = manager.config
            AdEventLogger.logLoadFailed(host.adType, codePos, host.adPos, errorInfo)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${manager.config.tag}忽略已失效的 ACTION=4 SDK Bidding 失败回调：$codePos")
            }
        }
    }

    override fun onSdkSuccess(codePos: CodePos) {
        val manager = getController().manager
        val task = manager.currentBidTask
        // A stale success is still recorded, as a load failure with empty error info.
        if (task == null || !task.isPending(codePos)) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${manager.config.tag}忽略已失效的 ACTION=4 SDK Bidding 成功回调：$codePos")
            }
            val host = manager.config
            AdEventLogger.logLoadFailed(host.adType, codePos, host.adPos, "")
            return
        }
        // Deferred so that manager.onSdkBidSuccess runs only after the lock is released.
        val onSuccessHandled = { manager.onSdkBidSuccess(codePos) }
        var dropped: BidTask.BidCandidate?
        val result: BidTask.BidResult?
        synchronized(task.lock) {
            if (task.cancelled || task.noAdapter) {
                return
            }
            val removed = task.candidates.remove(codePos) ?: return
            dropped = removed
            val bidCodePos = removed.codePos
            // The real-time price must reach the floor, and equality passes. Price 120 against
            // floor 100 joins succeeded; price 80 stays in dropped and goes to onCandidate.
            if (bidCodePos.price >= bidCodePos.bidFloor) {
                task.succeeded.add(removed)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo(
                        "${task.tag}ACTION=4[index=${removed.index}${removed.codePos}${removed.codePos.price}"
                    )
                }
                dropped = null
            } else if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("${task.tag}ACTION=4[index=${removed.index}] 实时价格无效，剔除：$bidCodePos")
            }
            task.markCandidateDone()
            result = task.finish("SDK 线最后一个成功回调完成")
        }
        onSuccessHandled()
        val rejected = dropped
        if (rejected != null) {
            task.onCandidate(rejected)
        }
        task.dispatch(result)
    }

    override fun onCandidateAdded(inserted: CodePos) {
        super.onCandidateAdded(inserted)
        // API positions are also queued by price. Every insertion, API or not, is then treated as
        // a loaded success of the current layer, with its load cost recorded.
        if (AdCodeUtils.isApiCode(inserted)) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("超时补量 添加一个API代码位 ：$inserted")
            }
            candidateQueue.add(inserted)
        }
        handleCandidateResult(inserted, true)
    }

    override fun reportLoadTimeout() {
        // Stage 1 cost; the timeout event measures time since loadTimePair.second.
        reportLoadCost(1, "")
        AdEventLogger.logTimeout(
            adPos?.adPosReqId,
            adPosId,
            SystemClock.elapsedRealtime() - loadTimePair.second,
            reportExtra
        )
    }

    override fun startBidding(startEpochSeconds: Int) {
        val manager = getController().manager
        val codePosList = manager.config.adPos?.codePosList ?: return
        val allBiddings = ArrayList<CodePos>()
        for (item in codePosList) {
            // Qualifies when action is 4, isClientBidding holds and isCandidateValid fails; a copy
            // made for client bidding is what gets loaded.
            val bidding = if (item != null && item.action == 4 && AdCodeUtils.isClientBidding(item) &&
                !manager.config.isCandidateValid(item)
            ) {
                item.copyForClientBidding()
            } else {
                null
            }
            if (bidding != null) {
                allBiddings.add(bidding)
            }
        }
        // State from any earlier round is released and destroyed before the new task is created.
        manager.release()
        manager.clearAndDestroy()
        // Example: a configured 0.8 gives 800 ms, while a missing value or 0 falls back to 1.5 s,
        // which is 1500 ms.
        val biddingTimeoutSeconds = manager.config.adPos?.sdkBiddingConfig?.timeout?.takeIf { it > 0.0F } ?: 1.5F
        val biddingTimeout = (biddingTimeoutSeconds * 1000).toLong()
        // lateinit lets the onFinish lambda refer to the task it is being passed into.
        lateinit var coordinator: BidTask
        val host = manager.config
        coordinator = BidTask(
            host.layerHandler,
            biddingTimeout,
            host.tag,
            { candidate -> manager.onAdapterDone(candidate) },
            { finishedTask -> manager.onFinish(coordinator, finishedTask) }
        )
        manager.currentBidTask = coordinator
        if (DebugConfig.debugEnabled) {
            androidx.core.content.AppendLogHelper.c(
                manager.config.tag,
                "客户端 Bidding 并线2启动：开始收集 ACTION=2 Token，完成后立即发起 AdReq"
            )
        }
        // Token collection is posted, so it runs after this method has registered the SDK
        // candidates.
        BaseStrategy.postTask(manager.config) { manager.onTokenReady(coordinator, startEpochSeconds) }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo(manager.config.tag + "" + allBiddings.size)
        }
        val task = coordinator
        val adapterFor = { codePos: CodePos -> manager.adapterFor(codePos) }
        val invokeSdk = { adapter: AdAdapter, codePos: CodePos -> manager.invokeSdk(adapter, codePos) }

        val candidates = ArrayList<BidTask.BidCandidate>()
        // index is the position in allBiddings, so positions without an adapter leave gaps in the
        // candidate indices.
        allBiddings.forEachIndexed { index, codePos ->
            val adapter = adapterFor(codePos)
            if (adapter != null) {
                candidates.add(BidTask.BidCandidate(codePos, adapter, index))
            }
        }
        val result: BidTask.BidResult?
        synchronized(task.lock) {
            // The task may already have been cancelled, for example through cancelBidding; its
            // candidates then go straight to onCandidate and no SDK call is made.
            if (task.cancelled) {
                for (candidate in candidates) {
                    task.onCandidate(candidate)
                }
                return
            }
            for (candidate in candidates) {
                task.candidates[candidate.codePos] = candidate
            }
            // With no candidates the task is flagged NO_ADAPTER, and finish returns the result
            // that is dispatched below.
            task.noAdapter = task.candidates.isEmpty()
            if (task.noAdapter) {
                task.endReason = BidTask.EndReason.NO_ADAPTER
            }
            result = task.finish("SDK Bidding 无可用 Adapter")
        }
        if (candidates.isEmpty()) {
            if (DebugConfig.debugEnabled) {
                androidx.core.content.AppendLogHelper.c(task.tag, "ACTION=4 无可用 Adapter，结束 SDK 收集")
            }
            task.dispatch(result)
            return
        }
        // The expected candidate count is set before any SDK call can report back.
        task.start(candidates.size)
        for (candidate in candidates) {
            // Cancellation is checked again before each SDK call, so once the task is cancelled or
            // flagged noAdapter the remaining candidates go to onCandidate instead.
            val skipped = synchronized(task.lock) {
                if (task.cancelled || task.noAdapter) {
                    task.onCandidate(candidate)
                    true
                } else {
                    false
                }
            }
            if (skipped) {
                continue
            }
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("${task.tag}ACTION=4[index=${candidate.index}${candidate.codePos}")
            }
            invokeSdk(candidate.adapter, candidate.codePos)
        }
    }

    override fun release() {
        super.release()
        // Cache state is released before the controller is cleared.
        BaseCacheHelper.release(getController())
        getController().clear()
    }

    fun finishLayer(loadFinish: Boolean) {
        // Pending timeout messages are removed first, so a late message cannot end a layer after
        // the load has finished.
        clearTimeoutMessages()
        reportLoadCost(2, if (loadFinish) "1001" else "1000")
        releaseResources()
        notifyLoadFinish()
    }

    /**
     * Applies only when baseAd is a SplashAd2 with a diskCacheKey. The first action-2 position
     * with material is saved to cache and removed from waitingCodePos, unused cache files are
     * deleted, and true is returned so no layer runs.
     */
    override fun interceptByApiDiskCache(): Boolean {
        val helper = getController()
        val owner = helper.owner
        val splashAd = helper.strategy.baseAd as? SplashAd2
        val cacheKey = splashAd?.diskCacheKey
        val usedDiskCache = if (cacheKey != null) {
            val iterator = owner.waitingCodePos.iterator()
            while (iterator.hasNext()) {
                val codePos = iterator.next()
                if (codePos.action == 2 && codePos.adMaterial != null) {
                    ApiSplashCacheManager.saveCache(cacheKey, null, owner.adPos, codePos)
                    iterator.remove()
                    break
                }
            }
            AdCacheFileUtil.deleteUnusedCache(null, owner.waitingCodePos)
            AlraToUtils.cacheSplashApiInfo()
            true
        } else {
            false
        }
        if (usedDiskCache) {
            if (DebugConfig.debugEnabled) {
                androidx.core.content.AppendLogHelper.c(tag, "API磁盘缓存额外请求，不执行分层")
            }
            return true
        }
        return false
    }

    fun getController(): LayeredCacheHelper {
        return controller
    }

    /**
     * Any exception stops the remaining steps and is only printed; the adapters in
     * qualifiedCandidates are destroyed and the map is emptied.
     */
    override fun releaseResources() {
        val map = qualifiedCandidates
        try {
            getController().manager.release()
            getController().releaseCache(sdkLoadObj, getCandidates())
            getController().manager.clearAndDestroy()
            sdkLoadObj?.destroy()

            if (map.isNotEmpty()) {
                for (codePos in map.keys) {
                    map[codePos]?.destroy()
                }
                map.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when this call ended the layer. targetIndex moves only to a better index:
     * with targetIndex 3, a success at 1 becomes the candidate, and a later success at 2 does not
     * replace it.
     */
    fun handleCandidateResult(codePos: CodePos, loaded: Boolean): Boolean {
        val indexOf = layerCandidates.indexOf(codePos)
        if (indexOf >= 0) {
            if (loaded) {
                codePos.adLoadedCostTime = SystemClock.elapsedRealtime() - codePos.adStartLoadTime
                AdEventLogger.logLoadSuccess(adType, codePos, adPos)
            }
            if (indexOf < targetIndex) {
                targetIndex = indexOf
                lastCandidate = codePos
            }
            if (DebugConfig.debugEnabled) {
                val loadResult = if (loaded) {
                    android.support.v4.media.StringConcat.b(codePos.adLoadedCostTime, "加载成功，耗时=", "")
                } else {
                    "Client SDK Bidding预加载成功回放"
                }
                val progress = if (targetIndex == lastIndex) {
                    "已满足当前最高优先候选，结束本层"
                } else {
                    androidx.core.view.accessibility.RectOffsetHelper.b(targetIndex, lastIndex, "当前选中候选=", "")
                }
                AlraToLog.logInfo(
                    androidx.core.util.TextAndLogHelper.a(currentLayer, indexOf, tag, "", "")
                        .append("").append(codePos).append("").append(loadResult)
                        .append("").append(progress).toString()
                )
            }
            if (targetIndex == lastIndex) {
                BaseStrategy.endCurrentLayer(this)
                return true
            }
            return false
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logWarn("${tag}分层回调忽略【成功不属于当前层】：$codePos")
        }
        // A success outside the current layer is recorded as a load failure with empty info.
        AdEventLogger.logLoadFailed(adType, codePos, adPos, "")
        return false
    }

    fun isCandidateValid(codePos: CodePos): Boolean {
        return isCandidateEligible(codePos)
    }

    /**
     * Runs once, guarded by released. The cache positions to keep are collected before the pending
     * lists are cleared, then deleteUnusedCache keeps the winner's position.
     */
    override fun release2() {
        if (released) {
            return
        }
        if (DebugConfig.debugEnabled) {
            androidx.core.content.AppendLogHelper.c(tag, "")
        }
        released = true
        val wonCacheCandidates = getCandidates()
        val pendings = getController()
        val cacheCodePos = wonCacheCandidates + pendings.manager.lazyPendingList.toList()
        val winner = sdkLoadObj
        val candidates = getCandidates()
        val manager = getController().manager
        // The pending bids are copied and cleared under their own lock, so bids added concurrently
        // are either in this snapshot or left for later. Duplicates of the same adapter are
        // collapsed.
        val tasks = synchronized(manager.pendingBids) {
            val distinct = manager.pendingBids.distinctBy { it.adapter }
            manager.pendingBids.clear()
            distinct
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo(
                "${manager.config.tag}${tasks.size}，winner=${winner?.codePos}${tasks.map { it.codePos.codePosId }}"
            )
        }
        if (tasks.isEmpty()) {
            manager.lazyPendingList.clear()
        } else {
            manager.dispatchResults(tasks, winner, candidates)
            manager.activeCandidates.clear()
            manager.lazyPendingList.clear()
        }
        AdCacheFileUtil.deleteUnusedCache(sdkLoadObj?.codePos, cacheCodePos)
    }

    /**
     * Nothing is reported when waitingCodePos is empty or its first position has no start time
     * (0).
     */
    fun reportLoadCost(stage: Int, loadStatus: String) {
        val firstCodePos = waitingCodePos.firstOrNull()
        val start = firstCodePos?.adStartLoadTime ?: 0L
        if (start != 0L) {
            AdEventLogger.logCost(
                adPos?.adPosReqId,
                adPosId,
                SystemClock.elapsedRealtime() - start,
                stage,
                loadStatus
            )
        }
    }

    override fun getStrategyTag(): String {
        return tag
    }

    override fun getCandidates(): List<CodePos> {
        return candidateList
    }

    override val handler: Handler
        get() = layerHandler

    override val cacheSource: CacheHelper
        get() = getController()

    override fun getQueue(): PriorityQueue<CodePos> {
        return candidateQueue
    }

    override fun onLayerEnd(changedLastCandidate: Boolean) {
        // Captured before super.onLayerEnd, which may change the base state; the logs and the null
        // check below use these values.
        val index = currentLayer
        val candidate = lastCandidate
        super.onLayerEnd(changedLastCandidate)

        // A winner already exists, so a later layer end does nothing.
        if (sdkLoadObj != null) {
            return
        }
        if (candidate == null) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("$tag$index]结束【无可用广告】：继续下一层")
            }
            loadNextLayer()
            return
        }
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("$tag$index]结束【成功】：选中=$candidate")
        }
        super.selectWinnerAdapter()

        val selected = lastCandidate
        if ((selected?.isApiCache ?: 0) != 0 && DebugConfig.debugEnabled) {
            AlraToLog.logInfo("$tag 使用磁盘缓存：$selected")
        }
        super.applyLastCandidate()

        // If applying the candidate produced no sdkLoadObj, baseAd gets error "9923" instead of a
        // success.
        if (sdkLoadObj == null) {
            baseAd?.onAdError(AdError.fromCode("9923"))
        } else {
            super.onLoadSuccess()
            dispatchLoadSuccess()
        }
    }

    override fun hasBiddingCandidateCheck(): Boolean {
        val host = getController().manager.config
        val codePosList = host.adPos?.codePosList ?: return false
        // Uses the same filter as startBidding, so it is true exactly when startBidding would find
        // at least one code position to bid on.
        return codePosList.any { codePos ->
            codePos != null && codePos.action == 4 && AdCodeUtils.isClientBidding(codePos) &&
                !host.isCandidateValid(codePos)
        }
    }

    /**
     * Mirrors tryAcceptBid: a stale task is cancelled and gives true. The current task is
     * cancelled, currentBidTask is cleared and false is returned.
     */
    override fun cancelBidding(task: Any?): Boolean {
        val manager = getController().manager
        val bidTask = task as? BidTask ?: return false
        if (manager.currentBidTask !== bidTask) {
            bidTask.cancel()
            return true
        }
        bidTask.cancel()
        manager.currentBidTask = null
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
