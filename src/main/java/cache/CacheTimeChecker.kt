/*
 * Periodically removes expired entries from CacheManager on the main thread for as long as the
 * cache pool still holds entries. scheduleCheck posts a delayed message, with the interval taken
 * in seconds from the strategy config. The handler then clears entries expired at the current
 * time. It reschedules itself only if sizeTable is still non-empty, otherwise it reports the cache
 * as empty and the chain stops.
 */
package cache

import debug.DebugConfig
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.AppendLogHelper
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AlraToLog

class CacheTimeChecker {

    /**
     * Bound to the main looper, so each check runs on the main thread.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WHAT_TIME_CHECK -> {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logDebug("CacheTimeChecker定时校验缓存任务开启")
                    }
                    val key: String = CacheManager.TAG
                    var isExit = false
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logInfo("${key}开始检查缓存池有无缓存")
                    }
                    // The same reference is checked again after clearExpired, so rescheduling
                    // depends on what remains after the purge. An empty pool skips the purge and
                    // ends the chain.
                    val value = CacheManager.sizeTable
                    if (value.isNotEmpty()) {
                        val now = System.currentTimeMillis()
                        CacheManager.clearExpired(now)
                        if (value.isNotEmpty()) {
                            isExit = true
                            if (DebugConfig.debugEnabled) {
                                AppendLogHelper.c(key, "缓存池存在缓存")
                            }
                        }
                    }
                    if (isExit) {
                        scheduleCheck()
                    } else {
                        AdEventLogger.reportCacheEmpty(AD_CACHE_COMPLETE)
                        if (DebugConfig.debugEnabled) {
                            AlraToLog.logDebug("CacheTimeChecker定时校验缓存任务执行完毕后 缓存池中无缓存 不再执行下次定时任务")
                        }
                    }
                }
            }
        }
    }

    fun scheduleCheck() {
        // At most one check stays pending, so repeated calls don't stack timers.
        if (handler.hasMessages(MSG_WHAT_TIME_CHECK)) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logInfo("CacheTimeChecker  已存在定时检查任务，不再重复发起")
            }
            return
        }

        val config =
            AlraToStrategyConfig.getInstance().model?.config?.cacheConfig?.flowExpressCacheConfig
        // Missing config falls back to 0, which the next check turns into no scheduling. For
        // example, checkTime 30 gives a 30000 ms delay.
        val checkTime = config?.checkTime ?: 0

        if (checkTime <= 0) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logWarn("CacheTimeChecker服务端下发的 定时校验缓存 间隔时间有误")
            }
            return
        }

        handler.sendEmptyMessageDelayed(MSG_WHAT_TIME_CHECK, 1000L * checkTime)
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("CacheTimeChecker开启定时校验缓存任务 $checkTime s后执行")
        }
    }

    companion object {
        private const val MSG_WHAT_TIME_CHECK = 0x2836
        private const val AD_CACHE_COMPLETE = "4"

        /**
         * One shared instance, so hasMessages deduplicates across all callers.
         */
        val checker: CacheTimeChecker by lazy { CacheTimeChecker() }
    }
}
