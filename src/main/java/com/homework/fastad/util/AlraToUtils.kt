/*
 * Collects helpers for the ad code: choosing a file material, parsing numbers, checking free
 * storage and calendar-day gaps, testing whether a view is on screen, and checking a code position
 * against the configured base price. The save methods write models through PreferenceHelper from
 * fire-and-forget coroutines on Dispatchers.IO and swallow every failure, so callers return at
 * once and a write can land after later reads. Only the frequency save keeps state between calls:
 * a job reference and a mutex that make a burst of calls persist only its last model.
 */
package com.homework.fastad.util

import android.graphics.Rect
import android.os.StatFs
import android.view.View
import debug.DebugConfig
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.cache.PriceAndExpireTime
import com.homework.fastad.common.model.AdMaterials
import com.homework.alrato.model.CodePos
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.alrato.model.local.AdRewardFailedInfoModel
import com.homework.alrato.model.local.AdRewardNoviceBenefitsInfoModel
import com.homework.alrato.model.local.FeedBackTimesModel
import com.homework.alrato.AlraToSDK
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToApiCachePreference
import com.homework.alrato.util.AlraToLaterPreference
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.util.AlraToPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ad.splash.cache.ApiSplashCacheManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object AlraToUtils {
    /**
     * Latest frequency-save coroutine, kept so the next call can cancel it; it is read and
     * replaced without a lock.
     */
    private var frequencyJob: Job? = null
    private var pendingJob: Job? = null
    internal val sharedMutex = Mutex()
    private val frequencyMutex = Mutex()  // 单独使用互斥锁保护更新频率的逻辑

    /**
     * Whether a loaded ad of the code position goes into the memory cache: an SDK code position;
     * an API ad (action 2) carries its own material and is cached on disk instead.
     */
    @JvmStatic
    fun isCacheable(codePos: CodePos): Boolean = codePos.action != 2

    @JvmStatic
    fun pickFileMaterial(list: List<AdMaterials.FileMaterials>?): AdMaterials.FileMaterials? {
        // Type 2 wins over type 1 wherever it sits, e.g. [type 1 A, type 2 B] gives B; a null list
        // or one with neither type gives null.
        val fileMaterials = list?.firstOrNull { it.fileType == 2 }
        if (fileMaterials == null) {
            return list?.firstOrNull { it.fileType == 1 }
        }
        return fileMaterials
    }

    @JvmStatic
    fun parseToInt(value: String?): Int {
        // Going through Double accepts decimals and truncates toward zero, so "3.7" gives 3 and
        // "-2.9" gives -2; null, empty or non-numeric text gives 0.
        return value?.toDoubleOrNull()?.toInt() ?: 0
    }

    @JvmStatic
    fun hasEnoughStorage(threshold: Long = 100): Boolean {
        return try {
            // A null context makes !! throw, which also ends in the catch below.
            val stat = StatFs(AlraToSDK.getContext()!!.filesDir.path)
            val availableSpace = stat.availableBytes
            // Threshold is in MiB and the division drops the remainder, so 150.9 MiB free counts
            // as 150.
            val freeSpaceInMB: Long = availableSpace / (1024 * 1024)
            freeSpaceInMB >= threshold
        } catch (e: Exception) {
            // 如果获取存储空间失败，假设有充足空间
            true
        }
    }

    /**
     * Calendar.getInstance uses the default time zone, so this is local midnight.
     */
    fun startOfDay(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    /**
     * 距离给定日期的天数
     * @param days 需要间隔的天数
     * @param startDate 预期时间
     */
    fun isDaysSince(days: Int, startDate: String): Boolean {
        return try {
            // 1. 解析目标日期（格式为 "yyyy-MM-dd"）
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing.
            val targetDate = dateFormat.parse(startDate) ?: return false

            // 2. 获取当前日期（系统时间）
            val currentDate = Date()

            // 3. 将两个日期转换为 "当天开始时间"（精确到 00:00:00）
            val targetDayStart = startOfDay(targetDate)
            val currentDayStart = startOfDay(currentDate)

            // 4. 计算天数差（毫秒差 / 一天的毫秒数）
            val diffMillis = currentDayStart.time - targetDayStart.time
            // Rounding absorbs days of 23 or 25 hours: 23h / 24h = 0.958 rounds to 1. A target
            // three calendar days back gives 3; a future date gives a negative count.
            val diffDays = Math.round(diffMillis / (1000.0 * 60 * 60 * 24)).toInt()

            // 5. 判断是否达到指定天数
            diffDays >= days

        } catch (e: Exception) {
            e.printStackTrace()
            false // 解析日期失败时返回 false
        }
    }

    @JvmStatic
    fun saveAdPosFrequency(model: AdPosFrequencyModel?) {
        val prevJob = frequencyJob
        // Cancelling only stops a job that has not yet reached setObject; a write already running
        // completes.
        prevJob?.cancel()  // 取消之前的任务
        // 启动新协程并保存引用
        frequencyJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                // 加锁防止并发写入
                frequencyMutex.withLock {
                    // 持锁延迟 100ms 后写入
                    delay(100)
                    PreferenceHelper.setObject(AlraToPreference.AD_FREQUENCY_CONTROL, model)
                }
            } catch (_: Throwable) {
            }
        }
    }

    @JvmStatic
    fun saveRewardFailedInfo(model: AdRewardFailedInfoModel?) {
        if (DebugConfig.debugEnabled) AlraToLog.logDebug("激励连续失败： $model")
        // Calls are not tracked, so two quick calls may finish their writes in either order.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                PreferenceHelper.setObject(AlraToLaterPreference.AD_REWARD_FAILED_INFO, model)
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    fun saveRewardNoviceBenefitsInfo(model: AdRewardNoviceBenefitsInfoModel?) {
        if (DebugConfig.debugEnabled) AlraToLog.logDebug("激励新手福利更新： $model")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                PreferenceHelper.setObject(AlraToLaterPreference.AD_REWARD_NOVICE_BENEFITS_INFO, model)
            } catch (e: Throwable) {
            }
        }
    }

    @JvmStatic
    fun cacheSplashApiInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                ApiSplashCacheManager.run {
                    if (cacheModel.apiSplashSpCachePriorityQueue.isEmpty()) {
                        lastPriceCache = null
                    } else {
                        // peek leaves the queue unchanged; the head entry's price and expiry
                        // become lastPriceCache, and an empty queue or null head clears it.
                        with(cacheModel.apiSplashSpCachePriorityQueue.peek()) {
                            if (this != null) {
                                lastPriceCache = PriceAndExpireTime(price, expireTime)
                            } else lastPriceCache = null
                        }
                    }
                    // Both writes run in order in one coroutine; if the first throws, the second
                    // is skipped.
                    PreferenceHelper.setObject(AlraToApiCachePreference.FAST_AD_SPLASH_CACHE, cacheModel)
                    PreferenceHelper.setObject(AlraToPreference.SPLASH_API_SP_CACHE_BASE_INFO, lastPriceCache)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /** The stored feedback count (FEED_BACK_INFO), or a new one. */
    @JvmStatic
    fun getFeedBackTimes(): FeedBackTimesModel =
        runCatching { PreferenceHelper.getObject(AlraToLaterPreference.FEED_BACK_INFO, FeedBackTimesModel::class.java) }
            .getOrNull() ?: FeedBackTimesModel()

    @JvmStatic
    fun saveFeedBackTimes(model: FeedBackTimesModel?) {
        if (DebugConfig.debugEnabled)
            AlraToLog.logDebug("反馈记录信息更新： 次数：${model?.feedBackTimes} 起始时间：${model?.feedBackStartDay}")
        // A null model is logged but nothing is written, whereas the other save methods pass null
        // on to setObject.
        model?.let {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    PreferenceHelper.setObject(AlraToLaterPreference.FEED_BACK_INFO, model)
                } catch (e: Throwable) {
                }
            }
        }
    }

    fun hasVisibleArea(view: View?): Boolean {
        if (view == null) return false
        val globalRect = Rect()
        // 获取视图相对于整个屏幕的可视区域
        if (!view.getGlobalVisibleRect(globalRect)) return false
        // 可见面积为 0 时视为不可见
        val visibleArea = abs(globalRect.width()) * abs(globalRect.height())
        return visibleArea >= 1
    }

    /**
     * Only visibility flags are checked, up to the first parent that is not a View; size, alpha
     * and on-screen position play no part.
     */
    fun isViewShown(view: View?): Boolean {
        if (view == null) return false
        // 检查自身可见性
        if (view.visibility != View.VISIBLE) return false
        // 检查父视图可见性
        var parent = view.parent
        while (parent is View) {
            if (parent.visibility != View.VISIBLE) return false
            parent = parent.parent
        }
        return true
    }

    fun unboxOrZero(integer: Int?) = integer ?: 0

    fun CodePos.isCodePosEligible(): Boolean {
        val basePrice = AlraToStrategyConfig.getInstance()
            .model
            ?.config
            ?.cacheConfig
            ?.flowExpressCacheConfig
            ?.basePrice
        // Render type must be 2 or 3; a missing link anywhere in the config chain means no price
        // gate. With basePrice 100, price 80 fails and 100 passes.
        return ((renderType == 2) || (renderType == 3)) &&
                (basePrice == null || price >= basePrice)
    }
}
