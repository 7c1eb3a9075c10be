/*
 * Keeps cached API splash ads in the priority queue of cacheModel, deletes their cached files and
 * times their expiry. saveCache first drops expired entries, then reduces the queue to one entry,
 * the higher-priced of the old and the new. It then calls AlraToUtils.cacheSplashApiInfo and
 * schedules a delayed WHAT_EXPIRED message on a main-looper handler. When that message fires,
 * ExpireHandler calls cleanExpiredAndReload. That removes expired entries, and once the queue is
 * empty it cancels the check and may start SplashBoostLoader. adIdPrices and lastPriceCache hold
 * bid prices read by saveCache and getCachedPrice.
 */
package ad.splash.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.cache.ApiSpCache
import com.homework.alrato.cache.ApiSpCacheModel
import com.homework.alrato.cache.PriceAndExpireTime
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.homework.alrato.splash.tool.SplashBoostLoader
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AdCacheFileUtil
import com.homework.alrato.util.AlraToApiCachePreference
import com.homework.alrato.util.AlraToLog
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect
import debug.DebugConfig
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object ApiSplashCacheManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Created on first use and bound to the main looper, so ExpireHandler runs
     * cleanExpiredAndReload on the main thread; every expiry message sent here goes through this
     * one handler.
     */
    val handler: Handler by lazy { ExpireHandler(Looper.getMainLooper()) }

    /**
     * Tags the expiry-check message so hasMessages and removeMessages find or drop only that kind
     * of message.
     */
    private const val WHAT_EXPIRED = 192827

    @Volatile
    var lastPriceCache: PriceAndExpireTime? = null

    /**
     * 按广告位id记录的出价
     */
    val adIdPrices = ConcurrentHashMap<String, Int>()

    /**
     * Replaced as a whole by restoreFromDisk; every other method changes its queue in place.
     */
    @Volatile
    var cacheModel = ApiSpCacheModel()

    /**
     * Expired entries are dropped together with their cached files, and cacheSplashApiInfo is
     * called only when at least one was removed; unlike cleanExpiredAndReload, no timer is
     * scheduled or cancelled here.
     */
    fun restoreFromDisk() {
        cacheModel = PreferenceHelper.getObject(AlraToApiCachePreference.FAST_AD_SPLASH_CACHE, ApiSpCacheModel::class.java)

        // 检测是否需要移除过期缓存
        var changed = false
        val itr = cacheModel.apiSplashSpCachePriorityQueue.iterator()
        while (itr.hasNext()) {
            val cache = itr.next()
            if (System.currentTimeMillis() >= cache.expireTime) {
                AdCacheFileUtil.removeCache(cache.codePos)
                itr.remove()
                changed = true
            }
        }
        if (changed) {
            AlraToUtils.cacheSplashApiInfo()
        }
    }

    /**
     * 让缓存失效
     */
    fun cleanExpiredAndReload(reason: String?, check: Boolean, startNow: Boolean, skipReload: Boolean) {
        // check decides whether removals reach cacheSplashApiInfo, skipReload skips the
        // empty-queue handling, and startNow picks the log text and allows a boost load, which
        // also needs a non-empty reason. saveCache passes (null, false, false, true), so only
        // expired entries go; the timer passes (ad id, true, true, false).
        var dataChanged = false
        val itr = cacheModel.apiSplashSpCachePriorityQueue.iterator()
        while (itr.hasNext()) {
            val item = itr.next()
            if (System.currentTimeMillis() >= item.expireTime) {
                AdCacheFileUtil.removeCache(item.codePos)
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("ApiSpCacheRW磁盘缓存过期了：${item.codePos}")
                }
                itr.remove()
                dataChanged = true
            }
        }
        if (dataChanged && check) AlraToUtils.cacheSplashApiInfo()

        // The pending check is cancelled only when no entry is left; if entries remain, any
        // message already queued stays.
        if (!skipReload && cacheModel.apiSplashSpCachePriorityQueue.isEmpty()) {
            cancelExpireCheck(if (startNow) {
                if (dataChanged) "定时检查任务中，移除完过期的后 无磁盘缓存了" else "定时检查任务中，开始就无磁盘缓存了"
            } else {
                if (dataChanged) "存储API磁盘缓存时，初步发现 移除完过期的后 无磁盘缓存了" else "存储API磁盘缓存时，初步发现 开始就无磁盘缓存"
            })
            if (startNow && !reason.isNullOrEmpty()) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("ApiSpCacheRW定时检查后， 发现无可用API磁盘缓存， 开启一次磁盘额外请求")
                }
                SplashBoostLoader.startBoostSplash(reason, false)
            }
        }
    }

    /**
     * @param adId 开机动广告位id，其实是为了在发送的message上标记一个和广告位有关的id
     */
    fun scheduleExpireMessage(expire: Int, adId: String?) {
        // Cancelling first keeps at most one expiry message from this method in the queue; a null
        // adId still cancels but then schedules nothing.
        cancelExpireCheck("存入了新的API磁盘缓存")
        // check aid
        val adId = adId ?: return

        // expire is a delay in milliseconds, e.g. 1,800,000 for the 30-minute default used by
        // saveCache.
        val delay = expire.toLong()
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("ApiSpCacheRW发送检测API磁盘缓存过期的任务，${delay} ms后执行")
        }
        val msg = Message()
        msg.what = WHAT_EXPIRED
        // The ad id travels in obj and comes back to cleanExpiredAndReload as its reason.
        msg.obj = adId
        handler.sendMessageDelayed(msg, delay)
    }

    /**
     * 如果存在下一个磁盘缓存数据的话，为之设置一个过期检测任务
     */
    fun scheduleExpireCheck() {
        // Skipped when a check is already pending, so an existing timer is never replaced here.
        if (cacheModel.apiSplashSpCachePriorityQueue.isNotEmpty() && !handler.hasMessages(WHAT_EXPIRED)) {
            val nextCache = cacheModel.apiSplashSpCachePriorityQueue.peek() ?: return
            val nextDelay = nextCache.expireTime - System.currentTimeMillis()
            // A head entry that has already expired gets no timer here; it stays until the next
            // cleanup removes it.
            if (nextDelay <= 0) return
            // 发现还有，需要安排一个下次的检查时间
            val boostAID = nextCache.apiCacheBoostAdId ?: nextCache.adPos.adId
            scheduleExpireMessage(nextDelay.toInt(), boostAID)
        }
    }

    /**
     * 移除掉过期机检查任务
     */
    fun cancelExpireCheck(reason: String) {
        if (handler.hasMessages(WHAT_EXPIRED)) {
            handler.removeMessages(WHAT_EXPIRED)
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("ApiSpCacheRW由于 $reason 故移除磁盘缓存检查定时任务")
            }
        }
    }

    /**
     * Drops every API disk cache entry with its file, saves the empty cache and cancels the
     * pending expiry check.
     */
    fun clearCache() {
        val queue = cacheModel.apiSplashSpCachePriorityQueue
        // The queue is emptied by poll one entry at a time, so each file is removed before
        // cacheSplashApiInfo runs.
        while (queue.isNotEmpty()) {
            val item = queue.poll() ?: continue
            AdCacheFileUtil.removeCache(item.codePos)
        }
        AlraToUtils.cacheSplashApiInfo()
        cancelExpireCheck("清空API磁盘缓存")
    }

    /**
     * Returns -1 for a null position, a switch other than 1, no stored price, or a price whose
     * expireTime is at or before now; an expireTime equal to the current time already counts as
     * expired.
     */
    fun getCachedPrice(adPos: AdPos?): Int {
        adPos ?: return -1
        // 没有开关或没数据的话
        if (adPos.behavioralConfig?.enableApiPersistentAd != 1) return -1
        val cache = lastPriceCache ?: return -1
        if (cache.expireTime <= System.currentTimeMillis()) return -1
        return cache.price
    }

    fun saveCache(boostAdId: String?, bid: CodePos?, adPos: AdPos?, codePos: CodePos) {
        // Nothing is stored without a position and ad material.
        if (adPos == null || codePos.adMaterial == null) return
        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("ApiSpCacheRW存一个API磁盘缓存： ${codePos}")
        }

        // 清理优先
        cleanExpiredAndReload(null, false, false, true)

        // The bid's price is remembered per ad id: bidMaxPrice when positive, otherwise price.
        if (bid != null) {
            adIdPrices[bid.adId] = if (bid.bidMaxPrice > 0) bid.bidMaxPrice else bid.price
        }
        // Without a bid, the price remembered for boostAdId (or else adPos.adId) is used, or 0.
        // Example: a bid with bidMaxPrice 0 and price 500 gives 500; if codePos.bidMaxPrice is
        // 300, biddingReBackPrice becomes 500.
        val maxPrice = bid?.let { if (it.bidMaxPrice > 0) it.bidMaxPrice else it.price } ?: (adIdPrices[boostAdId ?: adPos.adId] ?: 0)

        // 记录高于本次最高出价的价格
        if (maxPrice > codePos.bidMaxPrice) {
            codePos.biddingReBackPrice = maxPrice
        }
        // The configured duration is multiplied by 1000 to get milliseconds; a result of 0 or less
        // falls back to 30 minutes (1,800,000 ms).
        val cacheExpireTime = (AlraToStrategyConfig.getInstance().getAdnCacheDuration(codePos.adnId) * 1000).let { t ->
            if (t <= 0) 30 * 60 * 1000 else t
        }
        // 新的缓存项
        val newCache = ApiSpCache(id = UUID.randomUUID().toString(),
            expireMills = cacheExpireTime,
            expireTime = System.currentTimeMillis() + cacheExpireTime,
            price = codePos.price,
            adPos = adPos,
            codePos = codePos,
            apiCacheBoostAdId = boostAdId
        )

        // 先清理失效的 再判断是否需要存
        val objects = cacheModel.apiSplashSpCachePriorityQueue
        // Either branch empties the queue: the head becomes the old entry, and every other entry
        // is dropped with its file.
        val oldCache = if (objects.size > 1) {
            val old = objects.poll()
            // 其余的都移除
            while (objects.isNotEmpty()) {
                val item = objects.poll()
                if (item != null) {
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logDebug("ApiSpCacheRW淘汰价低API磁盘缓存：${item.codePos}")
                    }
                    AdCacheFileUtil.removeCache(item.codePos)
                }
            }
            old
        } else {
            objects.poll()
        }

        var oldFine = oldCache
        var newFine = newCache

        // 开始价格判断
        if (oldCache != null && oldCache.price > codePos.price) {
            // oldFine ends up as the entry to discard and newFine as the one kept; the new entry
            // wins ties. Example: old price 800 against new 600 keeps the old entry and removes
            // the new entry's file.
            oldFine = newCache
            newFine = oldCache
        }

        if (oldFine != null) {
            if (DebugConfig.debugEnabled) {
                AlraToLog.logDebug("ApiSpCacheRW淘汰价低API磁盘缓存：${oldFine.codePos}")
            }
            AdCacheFileUtil.removeCache(oldFine.codePos)
        }

        // The queue now holds exactly one entry.
        objects.offer(newFine)

        if (DebugConfig.debugEnabled) {
            AlraToLog.logDebug("ApiSpCacheRW目前的API磁盘缓存是${System.identityHashCode(newFine.codePos)}--${newFine.codePos}")
        }
        AlraToUtils.cacheSplashApiInfo()

        // The identity check on codePos schedules a timer with the full expireMills only when the
        // new entry won. When the old entry is kept, a timer already pending stays untouched,
        // since skipReload kept cleanExpiredAndReload from cancelling it.
        if (codePos === newFine.codePos) {
            // 是这次存的，那需要安排下一次过期检查
            scheduleExpireMessage(newCache.expireMills, boostAdId ?: adPos.adId)
        }
    }

    /**
     * 定时任务
     */
    class ExpireHandler(looper: Looper) : Handler(looper) {
        /**
         * A non-String obj gives a null reason, so the queue is still cleaned but no boost load
         * starts; this handler schedules no further check itself.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_EXPIRED) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logDebug("ApiSpCacheRW定时检测 API磁盘缓存是否过期")
                }
                cleanExpiredAndReload(msg.obj as? String, true, true, false)
            }
        }
    }
}
