package cache

import ad.alrato.AdAdapter
import ad.alrato.BaseAd
import ad.splash.cache.AdItem2
import com.homework.alrato.model.CodePos
import com.homework.alrato.strategy.AlraToStrategyConfig
import java.util.PriorityQueue

/**
 * Memory cache of loaded flow ads. Each ad is kept with the time it was cached and its expiry
 * (the adn's cache duration from the strategy config, 30 minutes when none is set), ordered by
 * CacheEntryComparator. sizeTable counts the cached ads per code position; CacheTimeChecker keeps
 * checking while it is not empty.
 */
object CacheManager {

    const val TAG = "CacheManager"

    private const val DEFAULT_DURATION = 30 * 60 * 1000L

    private val order = CacheEntryComparator()

    @JvmField
    val cacheQueue: PriorityQueue<AdItem2> = PriorityQueue { a, b -> order.invoke(a, b) }

    /** Price and network of the last ad taken from a load for showing. */
    @JvmField
    var lastPrice = 0

    @JvmField
    var lastAdnId: String? = null

    @JvmField
    val sizeTable: MutableMap<String, Int> = HashMap()

    @JvmStatic
    @Synchronized
    fun addCache(adapter: AdAdapter?, cacheTime: Long) {
        val codePos = adapter?.codePos ?: return
        val duration = AlraToStrategyConfig.getInstance().getAdnCacheDuration(codePos.adnId) * 1000L
        val item = AdItem2(codePos.codePosId, cacheTime,
            cacheTime + if (duration > 0) duration else DEFAULT_DURATION, codePos.price, adapter)
        adapter.setCached(true)
        cacheQueue.add(item)
        sizeTable[item.id] = (sizeTable[item.id] ?: 0) + 1
        CacheTimeChecker.checker.scheduleCheck()
    }

    /** Drops the ads whose expiry is at or before now. */
    @JvmStatic
    @Synchronized
    fun clearExpired(now: Long) {
        val itr = cacheQueue.iterator()
        while (itr.hasNext()) {
            val item = itr.next()
            if (item.expireTime <= now) {
                itr.remove()
                item.adAdapter.setCached(false)
                countDown(item.id)
            }
        }
    }

    /**
     * Takes the first cached ad and hands it to the given ad slot, or null when nothing is
     * cached. The caller puts it back (addCache) when it does not use it.
     */
    @JvmStatic
    @Synchronized
    fun pollCache(pos: CodePos?, ad: BaseAd?): AdItem2? {
        val item = cacheQueue.poll() ?: return null
        countDown(item.id)
        item.adAdapter.setCached(false)
        item.adAdapter.reSetCacheSetting(ad)
        return item
    }

    /** Drops the cached ads of the code position. */
    @JvmStatic
    @Synchronized
    fun removeCache(codePos: CodePos?) {
        val itr = cacheQueue.iterator()
        while (itr.hasNext()) {
            val item = itr.next()
            if (item.adAdapter.codePos === codePos) {
                itr.remove()
                item.adAdapter.setCached(false)
                countDown(item.id)
            }
        }
    }

    private fun countDown(id: String) {
        val left = (sizeTable[id] ?: 0) - 1
        if (left > 0) sizeTable[id] = left else sizeTable.remove(id)
    }
}
