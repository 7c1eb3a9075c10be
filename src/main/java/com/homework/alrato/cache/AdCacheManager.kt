package com.homework.alrato.cache

import ad.alrato.AdAdapter
import ad.splash.cache.AdItem2
import cache.CacheManager
import com.homework.alrato.core.BaseAlraToSpot
import com.homework.alrato.model.CodePos

/**
 * The dispatcher strategies' view of the ad cache pool (cache.CacheManager): loaded ads go in, the
 * highest priced comes out. The pool is shared by all experiment groups.
 */
object AdCacheManager {
    @JvmStatic
    fun insertAdCache(adapter: AdAdapter?, time: Long) {
        CacheManager.addCache(adapter, time)
    }

    /** Price of the best cached ad, or -1 when the pool holds none. */
    @JvmStatic
    fun peekAdCachePrice(expGroupId: Int): Int {
        CacheManager.clearExpired(System.currentTimeMillis())
        return CacheManager.cacheQueue.peek()?.price ?: -1
    }

    @JvmStatic
    fun pollExpensiveAdCache(expGroupId: Int, alraToSpot: BaseAlraToSpot?): AdItem2? {
        CacheManager.clearExpired(System.currentTimeMillis())
        return CacheManager.pollCache(null, alraToSpot)
    }

    /** Whether the pool holds an undertaking ad (price 0). */
    @JvmStatic
    fun checkHasUndertake(expGroupId: Int): Boolean = CacheManager.cacheQueue.any { it.price == 0 }

    @JvmStatic
    fun checkAdCacheQueue(expGroupId: Int) {
        CacheManager.clearExpired(System.currentTimeMillis())
    }

    @JvmStatic
    fun removeAdCacheByCodePos(codePos: CodePos?) {
        CacheManager.removeCache(codePos)
    }
}
