/*
 * Runnable that StreamApiCallback.onErrorResponse posts to the main handler: it hands a ready
 * NetException to the error listener, then unregisters the request id.
 */
package com.homework.ai_tab.net.api

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.meituan.robust.PatchProxy

/**
 * 错误回调分发任务，执行 ErrorListener.onErrorResponse 并移除对应请求
 */
class ErrorResponseTask(
    private val callback: NetRequest.ErrorListener?,
    private val netError: NetException,
    private val requestId: String
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(
                    callback,
                    netError,
                    requestId
                ),
                null,
                StreamApiCallback.changeQuickRedirect,
                true,
                26679,
                arrayOf(
                    NetRequest.ErrorListener::class.java,
                    NetException::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null listener skips delivery, but the removal below still runs.
        callback?.onErrorResponse(netError)
        // Removal comes after the listener call, so the listener can still find the request in
        // StreamRequestRegistry while it handles the error.
        StreamRequestRegistry.removeRequest(requestId)
    }
}
