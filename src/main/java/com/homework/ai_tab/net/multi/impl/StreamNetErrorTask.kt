package com.homework.ai_tab.net.multi.impl

import com.baidu.homework.common.net.NetException
import com.homework.ai_tab.net.multi.MultiStreamApi
import net.rentarex.RequestError
import net.rentarex.StreamCallback

/**
 * Reports a network failure of the call, with the net error's code, and drops the request.
 */
class StreamNetErrorTask(
    private val callback: StreamCallback,
    private val netError: NetException,
    private val requestId: String
) : Runnable {
    override fun run() {
        callback.onError(RequestError(netError.errorCode.code, netError.message ?: "", null, netError), requestId)
        MultiStreamApi.cancelRequest(requestId)
    }
}
