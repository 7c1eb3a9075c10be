/*
 * Serializable holder for the queue of API-returned cached creatives. The queue head is the entry
 * ApiSpCache.compareTo ranks lowest: highest price, then earliest expiry.
 */
package com.homework.alrato.cache

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable
import java.util.concurrent.PriorityBlockingQueue

class ApiSpCacheModel : Serializable, INoProguard {
    var apiSplashSpCachePriorityQueue: PriorityBlockingQueue<ApiSpCache> = PriorityBlockingQueue()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
