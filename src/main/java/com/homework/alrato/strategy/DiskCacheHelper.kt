package com.homework.alrato.strategy

/**
 * The cache strategy's disk cache of API ads. Stand-in (see BaseCacheHelper): no API ad is
 * fetched in this build, so nothing is written to disk and none is read back.
 */
class DiskCacheHelper(strategy: CacheStrategy) : BaseCacheHelper(strategy)
