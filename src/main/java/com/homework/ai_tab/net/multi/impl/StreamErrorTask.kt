/*
 * Runnable that reports a failed stream to its callback as error code -991 with the input's text
 * and the exception, then cancels that request id through MultiStreamApi.
 */
package com.homework.ai_tab.net.multi.impl

import com.homework.ai_tab.net.multi.MultiStreamApi
import com.homework.ai_tab.net.stream.StreamMakeupInput
import net.rentarex.RequestError
import net.rentarex.StreamCallback

/**
 * Reports a stream processing error to the callback and cancels the request.
 */
class StreamErrorTask(
    private val callback: StreamCallback,
    private val e: Exception,
    private val inputBase: StreamMakeupInput,
    private val requestId: String
) : Runnable {
    override fun run() {
        callback.onError(
            RequestError(-991, "Stream processing error", inputBase.toString(), e),
            requestId
        )
        // Runs after onError, so the callback gets the error before the request is cancelled.
        MultiStreamApi.cancelRequest(requestId)
    }
}
