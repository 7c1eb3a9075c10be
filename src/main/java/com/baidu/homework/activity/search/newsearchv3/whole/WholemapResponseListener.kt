/*
 * Passes the pid of a Wholemap response to the owning DispatchCallback. The body runs only when
 * neither of the listener's two PatchProxy hooks claims the call.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Wholemap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WholemapResponseListener(
    @JvmField val owner: DispatchCallback
) : NetRequest.ResponseListener<Wholemap>() {
    override fun onResponse(obj: Wholemap?) {
        if (PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 8902, arrayOf<Class<*>?>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        val response = obj
        // The second hook covers only the pid handoff. A null response is not dropped: the owner
        // is still called back, with an empty string as the pid.
        if (!PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 8901, arrayOf<Class<*>?>(Wholemap::class.java), Void.TYPE).isSupported) {
            val pid: String = if (response != null) response.pid else ""
            owner.callback(pid)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
