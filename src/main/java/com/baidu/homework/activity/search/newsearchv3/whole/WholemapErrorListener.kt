/*
 * Handles a failed Wholemap request by showing a toast and still calling the owning
 * DispatchCallback, so the owner hears back on failure as well as on success.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.ToastUtil

class WholemapErrorListener(
    @JvmField val owner: DispatchCallback
) : NetRequest.ErrorListener() {
    override fun onErrorResponse(netException: NetException) {
        if (PatchProxy.proxy(arrayOf(netException), this, changeQuickRedirect, false, 8903, arrayOf<Class<*>?>(NetException::class.java), Void.TYPE).isSupported) {
            return
        }
        ToastUtil.showToast("请求失败，请稍后重试")
        // The owner receives an empty string, the same value WholemapResponseListener passes for a
        // null response, so the two cases reach it alike.
        owner.callback("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
