package cache

import ad.splash.cache.AdItem2
import kotlin.jvm.functions.Function2

/**
 * Orders cache entries by id descending, then by expire time ascending.
 */
class CacheEntryComparator : Function2<AdItem2, AdItem2, Int> {
    override fun invoke(p1: AdItem2, p2: AdItem2): Int {
        // Arguments are swapped so higher ids come first; equal ids sort by earlier expiry.
        var result = p2.id.compareTo(p1.id)
        if (result == 0) {
            result = p1.expireTime.compareTo(p2.expireTime)
        }
        return result
    }
}
