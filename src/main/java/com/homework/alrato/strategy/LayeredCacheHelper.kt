package com.homework.alrato.strategy

/**
 * The layered strategy's ad cache with its client bidding controller. Stand-in (see
 * BaseCacheHelper): it holds no ad.
 */
class LayeredCacheHelper(@JvmField val owner: LayeredStrategy) : CacheHelper(owner) {
    @JvmField
    val manager = ClientBiddingController(owner)
}
