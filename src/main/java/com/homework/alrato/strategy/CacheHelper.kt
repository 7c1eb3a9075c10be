package com.homework.alrato.strategy

import ad.alrato.AdAdapter
import com.homework.alrato.model.CodePos

/**
 * The ad cache of a layered strategy. Stand-in (see BaseCacheHelper): it holds no ad, so releasing
 * it drops only the code positions it kept.
 */
open class CacheHelper(strategy: BaseStrategy) : BaseCacheHelper(strategy) {
    /** Releases the cached ads but the winner's; none is cached here. */
    fun releaseCache(winner: AdAdapter?, candidates: List<CodePos>) {
        loadingCodePos.removeAll(candidates)
    }
}
