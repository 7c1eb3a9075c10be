/*
 * Reports each distinct trimmed URL once while it stays in an access-ordered map capped at 100
 * entries. When the map goes past that cap, the ten least recently used keys are dropped, so those
 * URLs can be reported again later.
 */
package com.syronix.hybrid.safe.checker

import com.syronix.hybrid.stat.HybridStat

object LRUReportCache {
    private const val MAX_SIZE = 100
    private const val EVICT_COUNT = 10

    internal fun cacheKeysForTest(): List<String> = cache.keys.toList()

    // 缓存
    private val cache = LinkedHashMap<String, Long>(
            MAX_SIZE,  // 初始容量
            0.75f,   // 负载因子
            true     // 访问顺序模式
    )

    fun checkInCache(url: String) {
        // A URL that trimUrl maps to null is neither reported nor cached.
        val key = HybridStat.trimUrl(url) ?: return
        if (!cache.containsKey(key)) {
            reportHandler(key, url.replace(key, "").removePrefix("?"))
            cache[key] = System.currentTimeMillis()
            // The map reaches 101 entries, and iteration starting from the least recently accessed
            // end removes ten, which leaves 91.
            if (cache.size > MAX_SIZE) {
                cache.entries.iterator().apply {
                    var evictCount = 0
                    while (hasNext() && evictCount < EVICT_COUNT) {
                        next()
                        remove()
                        evictCount++
                    }
                }
            }
        }
    }

    fun report(cleanUrl: String, query: String) {
        HybridStat.hundredPercentStat("QA_H5_UPLOAD")
            .put("url", cleanUrl)
            .put("params", query)
            .put("os", "Android")
            .send()
    }
    internal fun clearForTest() {
        cache.clear()
    }

    /**
     * This is swappable, so other code can receive the (key, params) pairs in place of report.
     */
    internal var reportHandler: (String, String) -> Unit = ::report
}
