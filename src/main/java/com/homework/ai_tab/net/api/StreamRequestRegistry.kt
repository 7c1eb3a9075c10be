/*
 * Global map from request id to Cancellable, used by the stream code. Removing an id also clears
 * it from every group set in ApiRegistry.requestsByKey, so lookups by id and lookups by key stay
 * in step.
 */
package com.homework.ai_tab.net.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 全局请求注册表，按 requestId 保存请求
 */
object StreamRequestRegistry {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keyed by request id, so each id holds at most one Cancellable.
     */
    val requests = HashMap<String, Cancellable>()

    fun getRequest(requestId: String): Cancellable? {
        val result = PatchProxy.proxy(
            arrayOf(requestId),
            this,
            changeQuickRedirect,
            false,
            26689,
            arrayOf(String::class.java),
            Cancellable::class.java
        )
        if (result.isSupported) {
            return result.result as Cancellable?
        }
        // Returns null for an id that is not in the map.
        return requests[requestId]
    }

    fun removeRequest(requestId: String) {
        if (PatchProxy.proxy(
                arrayOf(requestId),
                this,
                changeQuickRedirect,
                false,
                26688,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Removing an id that is not present does nothing, so a second call for the same id
        // changes nothing.
        requests.remove(requestId)
        // 从 ApiRegistry 的各分组中移除该请求
        if (!PatchProxy.proxy(
                arrayOf(requestId),
                ApiRegistry.INSTANCE,
                ApiRegistry.changeQuickRedirect,
                false,
                26683,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Every group set is scanned, because the id can sit under any key.
            for (set in ApiRegistry.requestsByKey.values) {
                set.remove(requestId)
            }
        }
    }
}
