package com.homework.alrato.strategy

import com.homework.alrato.model.CodePos

/**
 * The ad cache of a load strategy: the code positions that start loading, and the loaded ads that
 * wait to be shown. Stand-in: no ad network is in this build, so no ad ever loads and the cache
 * never holds one; it keeps only the code positions it is given.
 */
open class BaseCacheHelper(@JvmField val strategy: BaseStrategy) {
    @JvmField
    val loadingCodePos: MutableList<CodePos> = ArrayList()
    @JvmField
    var released = false

    fun addLoadingPos(codePos: CodePos) {
        loadingCodePos.add(codePos)
    }

    /** Whether a cached ad can be shown right away; the cache never holds one. */
    fun hasUsableCache(): Boolean = false

    fun clear() {
        loadingCodePos.clear()
    }

    companion object {
        @JvmStatic
        fun release(helper: BaseCacheHelper) {
            helper.released = true
        }
    }
}
