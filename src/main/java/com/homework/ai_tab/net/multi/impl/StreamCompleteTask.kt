package com.homework.ai_tab.net.multi.impl

import com.homework.ai_tab.net.multi.MultiStreamApi
import net.rentarex.StreamCallback

/**
 * Reports that every line of the stream was read, and drops the finished request.
 */
class StreamCompleteTask(
    private val callback: StreamCallback,
    private val requestId: String
) : Runnable {
    override fun run() {
        callback.onSuccess(requestId)
        MultiStreamApi.cancelRequest(requestId)
    }
}
