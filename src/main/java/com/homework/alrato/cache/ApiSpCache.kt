/*
 * Holds one cached creative returned by an API call and orders such entries for a priority queue.
 * Higher price ranks first, and among equal prices the earlier expireTime ranks first.
 */
package com.homework.alrato.cache

import com.baidu.homework.common.utils.INoProguard
import com.homework.alrato.model.AdPos
import com.homework.alrato.model.CodePos
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * 通过接口回传的缓存创意数据，会保存到优先级队列中。
 */
data class ApiSpCache(
    val id: String, val expireMills: Int, val expireTime: Long,
    val price: Int, val adPos: AdPos, val codePos: CodePos, val apiCacheBoostAdId: String?,
) : Serializable, INoProguard, Comparable<ApiSpCache> {
    /**
     * Returns a negative value when this entry belongs nearer the queue head, since a
     * PriorityBlockingQueue hands out its least element first. When PatchProxy reports the call as
     * supported, its result is returned instead.
     */
    public override fun compareTo(other: ApiSpCache): Int {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(other), this, changeQuickRedirect, false,
            28594, arrayOf<Class<*>>(ApiSpCache::class.java), Int::class.javaPrimitiveType
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // The operands are reversed to give descending price. For example, this price 50 against
        // other price 30 gives 30.compareTo(50) = -1, so the 50 entry comes out first.
        val priceOrder = other.price.compareTo(price)
        if (priceOrder != 0) {
            return priceOrder
        }
        val otherExpireTime = other.expireTime

        return if (expireTime < otherExpireTime) {
            -1
        } else if (expireTime == otherExpireTime) {
            0
        } else {
            1
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
