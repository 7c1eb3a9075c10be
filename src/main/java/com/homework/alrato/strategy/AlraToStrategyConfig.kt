/*
 * Keeps the ad strategy configuration as a single shared instance. It first loads a cached copy
 * from preferences, then requests a fresh one from the server and passes the result to every
 * queued listener. loadLocalConfig runs first on an IO coroutine: it restores the stored model and
 * related settings, rebuilds the lookup maps, opens localConfigLatch, merges the separately stored
 * non-cold-splash positions and then calls requestConfig. A successful server reply goes through
 * applyConfig, which swaps the model, rebuilds the maps, opens mainConfigLatch and splits the
 * model for storage in the background. waitForConfig lets callers wait briefly on both latches
 * before reading adPosMap.
 */
package com.homework.alrato.strategy

import android.os.SystemClock
import android.text.TextUtils
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.PreferenceUtils
import com.baidu.homework.common.utils.StringUtils
import com.homework.alrato.cache.PriceAndExpireTime
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.AdStrategyModel
import com.homework.alrato.model.local.AdFreeInfoModel
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.model.local.AdRewardFailedInfoModel
import com.homework.alrato.model.local.AdRewardNoviceBenefitsInfoModel
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.Callback2
import com.homework.alrato.util.SmartDrop
import com.homework.fastad.strategy.ResponseListener
import com.homework.alrato.util.AlraToLaterPreference
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.AlraToPreference
import com.dradenor.gson.GsonFactory
import com.meituan.robust.ChangeQuickRedirect
import ad.AdFreeHelper
import ad.frequency.AdFreeConfigHolder
import ad.splash.cache.ApiSplashCacheManager
import splash.SplashStrategyNotifier
import debug.DebugConfig
import com.homework.alrato.AlraToSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class AlraToStrategyConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Volatile
        private var instance: AlraToStrategyConfig? = null

        /**
         * Double-checked locking; instance is volatile, so a thread that skips the synchronized
         * block still sees a fully constructed object.
         */
        @JvmStatic
        fun getInstance(): AlraToStrategyConfig {
            if (instance == null) {
                synchronized(AlraToStrategyConfig::class.java) {
                    if (instance == null) {
                        instance = AlraToStrategyConfig()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Listeners waiting for the request in flight; null entries are allowed (loadLocalConfig
     * passes null) and are skipped through the safe call at dispatch.
     */
    private val callbacks: MutableList<ResponseListener<AdStrategyModel?>?> = CopyOnWriteArrayList()

    /**
     * Read and written only while holding the callbacks lock, so at most one network request runs
     * and later callers just queue.
     */
    @Volatile
    private var requesting = false

    fun dispatchCallbacks(model: AdStrategyModel?, e: NetException?) {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("回调数量" + callbacks.size)
        }
        // Snapshot, clear and reset happen in one locked step, so a requestConfig after this point
        // starts a new request instead of joining a list already drained; listeners then run
        // outside the lock.
        val pending = synchronized(callbacks) {
            val snapshot = callbacks.toList()
            callbacks.clear()
            requesting = false
            snapshot
        }
        for (callback in pending) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("回调 getConfig callBack")
            }
            // An error takes precedence, so each listener gets exactly one of onError or
            // onResponse.
            if (e != null) {
                callback?.onError(e)
            } else {
                callback?.onResponse(model)
            }
        }
    }

    /**
     * Stores the model so AD_STRATEGY_CONFIG holds only positions with config.coldSplash == 1 and
     * NO_COLD_SPLASH_AD_POS_LIST holds the rest; e.g. adList [A(coldSplash=1), B, C] is stored as
     * [A] plus a separate [B, C]. Without any list or any cold-splash entry the whole model is
     * stored and the separate key removed, so no leftover list gets merged later.
     */
    internal fun splitColdSplashConfig(model: AdStrategyModel?) {
        if (model == null) {
            return
        }

        val list = model.adList
        if (list == null || list.isEmpty()) {
            PreferenceUtils.setObject(AlraToPreference.AD_STRATEGY_CONFIG, model)
            PreferenceUtils.remove(AlraToPreference.NO_COLD_SPLASH_AD_POS_LIST)
            return
        }

        val coldSplashList = mutableListOf<AdPos>()
        list.forEach {
            if (it != null && it.config != null && it.config?.coldSplash == 1) {
                coldSplashList.add(it)
            }
        }
        if (coldSplashList.isEmpty()) {
            PreferenceUtils.setObject(AlraToPreference.AD_STRATEGY_CONFIG, model)
            PreferenceUtils.remove(AlraToPreference.NO_COLD_SPLASH_AD_POS_LIST)
            return
        }

        try {
            val noColdSplashList = mutableListOf<AdPos>()
            list.forEach {
                // contains checks against the very objects collected above, so every entry not
                // selected lands in the second list.
                if (!coldSplashList.contains(it)) {
                    noColdSplashList.add(it)
                }
            }
            // The model is turned into a JSON tree and only adList is replaced there, so the
            // in-memory model shared by the app keeps its full list.
            val configJsonObject =
                GsonFactory.getGlobal().toJsonTree(model).asJsonObject
            configJsonObject.add(
                "adList",
                GsonFactory.getGlobal().toJsonTree(coldSplashList)
            )
            PreferenceUtils.setString(AlraToPreference.AD_STRATEGY_CONFIG, configJsonObject.toString())
            PreferenceUtils.setObject(AlraToPreference.NO_COLD_SPLASH_AD_POS_LIST, noColdSplashList)
        } catch (e: Exception) {
            e.printStackTrace()
            if (DebugConfig.debugEnabled) {
                AlraToLog.logError("SplitStrategyConfig Error， 降级存储全数据")
            }
            PreferenceUtils.setObject(AlraToPreference.AD_STRATEGY_CONFIG, model)
            PreferenceUtils.remove(AlraToPreference.NO_COLD_SPLASH_AD_POS_LIST)
        }
    }

    /**
     * Merges the stored list only while mainConfigLatch is still closed. The latch is counted down
     * in finally even if the merge throws, which releases waitForConfig callers; a later countDown
     * from rebuildMaps(true) then has no effect.
     */
    private fun preloadNoColdSplashConfig() {
        val mainConfigLatch = mainConfigLatch
        if (mainConfigLatch.count == 0L) return
        try {
            val time = SystemClock.elapsedRealtime()
            preloadNoSplashAdPosList()
            time.let {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo("AlraToStrategyConfig preloadNoSplashAdPosList 耗时:" + (SystemClock.elapsedRealtime() - it) + "ms")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mainConfigLatch.countDown()
        }
    }

    /**
     * The cost is reported with version before the swap, so it carries the previously held model's
     * version. With isMainSuccess false nothing is stored, yet listeners still get the model
     * through onResponse.
     */
    fun applyConfig(model: AdStrategyModel?, startTime: Long, isMainSuccess: Boolean) {
        AdEventLogger.reportConfigCost(1, SystemClock.elapsedRealtime() - startTime, version.toString(), "")
        if (isMainSuccess) {
            // The swap and rebuild take the instance lock, so they do not interleave with the
            // merge in preloadNoSplashAdPosList or with the synchronized getters.
            synchronized(this) {
                strategyModel = model
                rebuildMaps(true)
            }
            // The disk write runs off the caller's thread and works on the model passed in.
            GlobalScope.launch(Dispatchers.IO) {
                splitColdSplashConfig(model)
            }
        }
        dispatchCallbacks(model, null)
    }

    /**
     * Leaves the current model, maps and latches untouched.
     */
    fun notifyFailure(e: NetException?) {
        dispatchCallbacks(null, e)
    }

    @Volatile
    private var strategyModel: AdStrategyModel? = null

    /**
     * Keyed by adId, refilled from strategyModel.adList by rebuildMaps and also written directly
     * by preloadNoSplashAdPosList; read without the lock.
     */
    val adPosMap = ConcurrentHashMap<String, AdPos>()
    private val adnMap = ConcurrentHashMap<String, AdStrategyModel.AdnModel>()
    /**
     * Opened once by whichever comes first, rebuildMaps(true) or preloadNoColdSplashConfig; a
     * CountDownLatch cannot be reset, so it then stays open.
     */
    private val mainConfigLatch = CountDownLatch(1)

    @Volatile
    var complianceLimit = false

    @Volatile
    var shieldShake = 0

    /**
     * Read from preferences on first access only, or a new default when nothing is stored; later
     * calls return that same object.
     */
    private val rewardFailedInfoLazy = lazy {
        PreferenceUtils.getObject(AlraToLaterPreference.AD_REWARD_FAILED_INFO, AdRewardFailedInfoModel::class.java)
            ?: AdRewardFailedInfoModel()
    }

    /**
     * Never read from storage; a default object created once on first access.
     */
    private val noviceBenefitsInfoLazy = lazy {
        AdRewardNoviceBenefitsInfoModel()
    }

    /**
     * Opened in loadLocalConfig's finally, whether the local read succeeded or not.
     */
    private val localConfigLatch = CountDownLatch(1)

    @get:Synchronized
    val enableAdInteract: Int
        get() = strategyModel?.config?.enableAdInteract ?: 0

    /**
     * Returns a clone, so callers can change it without touching the shared entry; an empty, null
     * or unknown id gives null, and a failing clone is printed and also gives null.
     */
    fun getAdPos(adId: String?): AdPos? {
        if (!TextUtils.isEmpty(adId)) {
            try {
                val adPos = adPosMap[adId!!]
                if (adPos != null) {
                    return adPos.clone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun getRewardFailedInfo(): AdRewardFailedInfoModel {
        return rewardFailedInfoLazy.value
    }

    fun getRewardNoviceBenefitsInfo(): AdRewardNoviceBenefitsInfoModel {
        return noviceBenefitsInfoLazy.value
    }

    /**
     * Empty string when the id is empty or unknown or the account id is null.
     */
    @Synchronized
    fun getAdnAccountId(adnId: String): String {
        var adnModel: AdStrategyModel.AdnModel? = null
        if (!StringUtils.isEmpty(adnId)) {
            adnModel = adnMap[adnId]
        }
        return if (adnModel?.accountId != null) adnModel.accountId else ""
    }

    /**
     * -1 when the id is empty or unknown or no duration is set.
     */
    @Synchronized
    fun getAdnCacheDuration(adnId: String): Int {
        return if (StringUtils.isEmpty(adnId)) {
            -1
        } else adnMap[adnId]?.cacheDuration ?: -1
    }

    @get:Synchronized
    val compliance: AdStrategyModel.Compliance?
        get() = strategyModel?.config?.compliance

    /**
     * Only the first caller sends a request; callers arriving while requesting is true just add
     * their listener and receive that same result. The request carries the version of the model
     * currently held, 0 when none.
     */
    fun requestConfig(startMode: Int, callback: ResponseListener<AdStrategyModel?>?) {
        synchronized(callbacks) {
            callbacks.add(callback)
            if (requesting) return
            requesting = true
        }
        val startTime = SystemClock.elapsedRealtime()
        val currentVersion = version
        val input = AdStrategyModel.Input()
        input.__aClass = AdStrategyModel::class.java
        input.__url = "/adxserver/ad/getconfig"
        input.__pid = "alrato"
        input.__method = 1
        input.params = StrategyRequestParams.build()
        // The value restored from preferences by loadLocalConfig, or the default 0 before that.
        input.shieldShake = getInstance().shieldShake
        input.startMode = startMode
        input.version = currentVersion
        NetRequest.request(
            AlraToSDK.getContext(),
            input,
            AdStrategySuccessListener(this, startTime),
            AdStrategyErrorListener(this, startTime)
        )
    }

    /**
     * 加载本地配置
     */
    fun loadLocalConfig() {
        if (DebugConfig.debugEnabled) {
            AlraToLog.logInfo("AlraToStrategyConfig 开始拉取本地配置：")
        }
        val startTime = SystemClock.elapsedRealtime()

        // One IO coroutine does all steps in order: restore the cached model, open
        // localConfigLatch, clean stored keys, merge the non-cold-splash list, then request the
        // server with startMode 1 and no listener.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val config = PreferenceUtils.getObject(AlraToPreference.AD_STRATEGY_CONFIG, AdStrategyModel::class.java)
                synchronized(this@AlraToStrategyConfig) {
                    strategyModel = config
                }
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo("AlraToStrategyConfig PreferenceUtils.getObject AD_STRATEGY_CONFIG 耗时:" + (SystemClock.elapsedRealtime() - startTime) + "ms")
                }
                complianceLimit = PreferenceUtils.getBoolean(
                    AlraToPreference.AD_Compliance_LIMIT
                )
                shieldShake = PreferenceUtils.getInt(AlraToPreference.FAST_AD_SHIELD_SHAKE)
                AdFreeConfigHolder.frequencyModel =
                    PreferenceUtils.getObject(
                        AlraToPreference.AD_FREQUENCY_CONTROL,
                        AdPosFrequencyModel::class.java
                    )
                ApiSplashCacheManager.lastPriceCache = PreferenceUtils.getObject(
                    AlraToPreference.SPLASH_API_SP_CACHE_BASE_INFO,
                    PriceAndExpireTime::class.java
                )

                // Called with onlyMain false, so the cached model does not open mainConfigLatch.
                rebuildMaps()

                if (DebugConfig.debugEnabled) {
                    AlraToLog.logInfo("AlraToStrategyConfig 拉完本地配置：")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // finally opens the latch and reports the cost even when a read throws, so
                // waitForConfig callers are released instead of waiting out their timeout.
                localConfigLatch.countDown()
                AdEventLogger.reportLocalConfigCost(SystemClock.elapsedRealtime() - startTime, version.toString())
            }

            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("AlraToStrategyConfig 开始拉取服务端配置")
            }
            try {
                val adFreeInfoModel: AdFreeInfoModel? =
                    PreferenceUtils.getObject(
                        AlraToLaterPreference.AD_FREE_INFO,
                        AdFreeInfoModel::class.java
                    )
                if (adFreeInfoModel != null) {
                    AdFreeHelper.adFreeInfo = adFreeInfoModel
                }
                ApiSplashCacheManager.restoreFromDisk()
                // These removals and the four cleared frequency maps run on every local load,
                // regardless of what was read.
                PreferenceUtils.remove(AlraToPreference.GROMORE_CODE_POS_PRICE_MAP)
                AdFreeConfigHolder.frequencyModel?.allExposedFrequency = null
                AdFreeConfigHolder.frequencyModel?.allClickFrequency = null
                AdFreeConfigHolder.frequencyModel?.sdkCrtCommonFrequencyMap = null
                AdFreeConfigHolder.frequencyModel?.reallocateMap = null
                PreferenceUtils.remove(AlraToPreference.FAST_AD_APP_ID)
                PreferenceUtils.remove(AlraToPreference.FAST_AD_ADN_ID)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 预加载NoColdSplashAdPosList
            try {
                // Runs after localConfigLatch opens; a waiter whose id exists only in the separate
                // list finds it missing, then waits on mainConfigLatch, which this step opens.
                preloadNoColdSplashConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The null listener is queued and skipped on dispatch; this only triggers the fetch.
            requestConfig(1, null)
        }

    }

    /**
     * 0 when no model is held.
     */
    @get:Synchronized
    val version: Int
        get() = strategyModel?.version ?: 0

    /**
     * Returns a copy of the chosen list, or null when the model or its feedback config is missing.
     */
    @Synchronized
    fun getFeedBacks(needGeneral: Boolean): List<String>? {
        return if (needGeneral) {
            val config = strategyModel
            config?.feedBackConfig?.generalFeedBacks?.toMutableList()
        } else {
            val config = strategyModel
            config?.feedBackConfig?.reportFeedBacks?.toMutableList()
        }
    }

    /**
     * The live shared model, not a copy.
     */
    @get:Synchronized
    val model: AdStrategyModel?
        get() = strategyModel

    // 将本地存储的非冷启开屏广告位合并进当前配置
    fun preloadNoSplashAdPosList() {
        try {
            val json = PreferenceUtils.getString(AlraToPreference.NO_COLD_SPLASH_AD_POS_LIST)
            if (TextUtils.isEmpty(json)) return

            val noColdSplashList =
                GsonFactory.getGlobal().fromJson(json, Array<AdPos>::class.java)?.toMutableList()
                    ?: mutableListOf()
            if (noColdSplashList.isEmpty()) return

            // Only the merge holds the lock, so the read and parse above do not stall the
            // synchronized getters; a server model that came in meanwhile is left as is.
            synchronized(this) {
                if (mainConfigLatch.count == 0L) return
                // LinkedHashMap keeps the current adList order; a stored entry with a known adId
                // replaces it in place and new ones go last, e.g. current [A, B] and stored [B',
                // C] give [A, B', C].
                val mergePosMap = LinkedHashMap<String, AdPos>()
                strategyModel?.adList?.forEach { adPos ->
                    adPos?.adId?.let {
                        mergePosMap[it] = adPos
                    }
                }

                noColdSplashList.forEach { adPos ->
                    adPos.adId?.let {
                        mergePosMap[it] = adPos
                        // adPosMap is updated here directly rather than through rebuildMaps, so
                        // the latch and notifiers are not triggered.
                        adPosMap[it] = adPos
                    }
                }
                strategyModel?.adList = mergePosMap.values.toMutableList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (error: IncompatibleClassChangeError) {
            error.printStackTrace()
        }
    }

    /**
     * Clears and refills both maps from the current model, a later entry with the same id
     * replacing an earlier one, then notifies SmartDrop and SplashStrategyNotifier on every call;
     * only onlyMain true opens mainConfigLatch.
     */
    @Synchronized
    fun rebuildMaps(onlyMain: Boolean = false) {
        adPosMap.clear()
        strategyModel?.adList?.forEach { adPos -> adPosMap[adPos.adId] = adPos }

        adnMap.clear()
        strategyModel?.adnList?.forEach { adnModel -> adnMap[adnModel.adnId] = adnModel }

        SmartDrop.updateDynamicCool(strategyModel)
        SplashStrategyNotifier.onStrategyUpdated()
        if (onlyMain) {
            mainConfigLatch.countDown()
        }
    }

    /**
     * Runs the callback at once on the caller's thread when the local load is done and the id is
     * known, or when both latches are open. Otherwise it waits on IO up to 1500 ms for the local
     * latch, then up to 1500 ms more for the main latch only if the id is still missing. That is
     * at most about 3 seconds, after which the callback runs on the main thread even after a
     * timeout; throwables from the callback are swallowed.
     */
    fun waitForConfig(adPosId: String, callback: Callback2) {
        if (localConfigLatch.count == 0L && adPosMap.containsKey(adPosId)) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("已经拿到了Config了")
            }
            try {
                callback.onResult()
            } catch (e2: Throwable) {

            }
            return
        }

        if (localConfigLatch.count == 0L && mainConfigLatch.count == 0L) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("已经拿到了Config了")
            }
            try {
                callback.onResult()
            } catch (e2: Throwable) {

            }
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    if (localConfigLatch.count != 0L) {
                        if (!localConfigLatch.await(1500L, TimeUnit.MILLISECONDS)) {
                            if (DebugConfig.debugEnabled) {
                                AlraToLog.logWarn("拿Config Main超时了")
                            }
                        }
                    }

                    if (!adPosMap.containsKey(adPosId) && mainConfigLatch.count != 0L) {
                        if (!mainConfigLatch.await(1500L, TimeUnit.MILLISECONDS)) {
                            if (DebugConfig.debugEnabled) {
                                AlraToLog.logWarn("拿Config notMain超时了")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    callback.onResult()
                } catch (e2: Throwable) {

                }
            }
        }
    }


}
