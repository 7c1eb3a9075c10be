/*
 * Consumes the response of a stream request and reports each outcome to the caller's
 * StreamCallback through a main-thread handler. A network failure becomes either a cancel task or
 * an error task, depending on whether the call was cancelled. A successful body is read line by
 * line, with each line handed to StreamLineCallback. A completion task is posted when the stream
 * ends.
 */
package com.homework.ai_tab.net.multi

import com.baidu.homework.common.net.NetException
import com.homework.ai_tab.net.api.StreamStatLogger
import com.homework.ai_tab.net.multi.impl.StreamCompleteTask
import com.homework.ai_tab.net.multi.impl.StreamErrorTask
import com.homework.ai_tab.net.multi.impl.StreamHttpCanceledTask
import com.homework.ai_tab.net.multi.impl.StreamNetErrorTask
import com.homework.ai_tab.net.multi.impl.StreamLineCallback
import com.homework.ai_tab.net.multi.impl.StreamRequestTask
import com.homework.ai_tab.net.stream.StreamMakeupInput
import com.dradenor.net.v2.Call
import com.dradenor.net.v2.NetCallback
import com.dradenor.net.v2.Response
import kotlin.jvm.internal.Ref
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class StreamCallback(
    private val requestState: StreamRequestTask,
    private val input: StreamMakeupInput,
    private val requestId: String,
    private val callback: net.rentarex.StreamCallback
) : NetCallback<InputStream> {

    override fun onErrorResponse(call: Call<InputStream>, netError: NetException) {
        // A cancelled call reports only the cancel task and logs no failure stat.
        if (call.isCanceled) {
            MultiStreamApi.mainHandler.post(StreamHttpCanceledTask(callback, requestId))
            return
        }
        MultiStreamApi.mainHandler.post(StreamNetErrorTask(callback, netError, requestId))
        StreamStatLogger.logFail("type", "2", "err", netError.message ?: "", "code", "${netError.errorCode.code}", "url", StreamStatLogger.truncateUrl(input.toString()), "reqId", requestId)
    }

    override fun onResponse(call: Call<InputStream>, response: Response<InputStream>) {
        // When the body is null, an error is posted.
        val body = response.body() ?: run {
            // No lines and no completion follow this error.
            MultiStreamApi.callbackDispatcher.handler.post(StreamErrorTask(callback, IllegalStateException("Response body is null"), input, requestId))
            return
        }
        body.apply {
            val currentRequestId = requestId
            val currentCallback = callback
            val dispatcher = MultiStreamApi.callbackDispatcher
            val handler = dispatcher.handler

            // Reading blocks the thread that delivered onResponse until the stream ends; use
            // closes the reader and the body on every exit, including the early return.
            BufferedReader(InputStreamReader(this)).use { reader ->
                val isFirstLine = Ref.BooleanRef().apply { element = true }
                try {
                    reader.forEachLine(StreamLineCallback(requestState, dispatcher, isFirstLine, currentCallback, currentRequestId))
                    // Posted only when forEachLine returns normally, so a failed read never also
                    // reports completion.
                    handler.post(StreamCompleteTask(currentCallback, currentRequestId))
                } catch (e: Exception) {
                    // A read failure on a cancelled task is dropped, so nothing more is reported
                    // for that request.
                    if (!requestState.isCanceled()) {
                        handler.post(StreamErrorTask(currentCallback, e, input, requestId))
                    }
                    return
                }
            }
        }
    }

}
