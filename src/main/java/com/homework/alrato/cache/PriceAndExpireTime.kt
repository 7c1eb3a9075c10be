/*
 * Mutable serializable pair of a price and an expiry time, defaulting to -1 and 0 when not given.
 */
package com.homework.alrato.cache

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

class PriceAndExpireTime(
    var price: Int = -1, var expireTime: Long = 0L,
) : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
