/*
 * Handles a successful network reply for the user-advance task request: onResponse casts the raw
 * reply to Gtactivity_task_appuseradvance and passes it to handleResponse. Each method first asks
 * Robust's PatchProxy whether a hot patch claims that method, and returns early when one does.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.NetCallbacks
import com.baidu.homework.common.net.model.v1.Gtactivity_task_appuseradvance
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdvanceSuccessCallback : NetCallbacks.NetSuccessCallback() {
    override fun onResponse(response: Any?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                21096,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Kotlin's cast throws if the response is null or any other type, so this callback must
        // only receive this model.
        this.handleResponse(response as Gtactivity_task_appuseradvance)
    }

    fun handleResponse(response: Gtactivity_task_appuseradvance) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                AdvanceSuccessCallback.changeQuickRedirect,
                false,
                21095,
                arrayOf<Class<*>>(Gtactivity_task_appuseradvance::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    companion object {
        /**
         * Robust reads this static field in the proxy checks above; while it is null, no patch
         * claims these methods.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
