/*
 * Receives the response body of a streaming request as an InputStream, reads it line by line and
 * posts each line to the main handler as a StreamDataTask. Once reading stops, the outcome is
 * settled in one of three ways. Reaching the end of the stream posts the success task, and a
 * cancel seen through StreamRequestTask goes to NetStreamHelper.notifyCancel. A read failure or a
 * transport error posts an error task instead. Along the way it measures the time between the
 * event:response and event:msg lines and logs success, failure and timing through
 * StreamStatLogger.
 */
package com.homework.ai_tab.net.api

import android.os.SystemClock
import app.support.logError
import com.baidu.homework.activity.search.newsearchv3.correct.MultiTaskRunnable
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.homework.ai_tab.net.stream.ResultBean
import com.homework.ai_tab.net.stream.StreamMakeupInput
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.net.v2.Call
import com.dradenor.net.v2.NetCallback
import com.dradenor.net.v2.Response
import stream.StreamCallback
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * OkHttp 流式响应回调，逐行读取 SSE 事件并通过 mainHandler 分发到主线程。
 */
class StreamApiCallback(
    val requestId: String,
    val streamState: StreamRequestTask,
    val input: StreamMakeupInput,
    val streamListener: StreamCallback<String>?,
    val callback: NetRequest.ResponseListener<ResultBean>?,
    val errorCallback: NetRequest.ErrorListener?
) : NetCallback<InputStream> {
    /**
     * Set when the callback is constructed, so the timings include connection and waiting time; it
     * is reset to 0 once the timing event has been logged.
     */
    private var startTime: Long = SystemClock.elapsedRealtime()
    private var responseTime: Long = 0
    /**
     * StreamDataTask reads and clears this flag, so the first-line statistic is logged only once
     * per callback.
     */
    var needReport = true

    override fun onErrorResponse(call: Call<InputStream>, netError: NetException) {
        if (PatchProxy.proxy(
                arrayOf(call, netError),
                this,
                changeQuickRedirect,
                false,
                26675,
                arrayOf(Call::class.java, NetException::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A cancelled call is reported only as a cancel, with no fail log and no call to the error
        // listener.
        if (call.isCanceled) {
            NetStreamHelper.notifyCancel(requestId)
            return
        }
        // The error listener is posted to mainHandler, like the read failures below.
        NetStreamHelper.mainHandler.post(ErrorResponseTask(errorCallback, netError, requestId))
        // The error code comes from the NetException, and the url field is input.toString() cut
        // down by truncateUrl.
        StreamStatLogger.logFail("type", "2", "err", netError.message ?: "",
            "code", netError.errorCode.code.toString(), "url", StreamStatLogger.truncateUrl(input.toString()), "reqId", requestId)
    }

    override fun onResponse(call: Call<InputStream>, response: Response<InputStream>) {
        if (PatchProxy.proxy(
                arrayOf(call, response),
                this,
                changeQuickRedirect,
                false,
                26674,
                arrayOf(Call::class.java, Response::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        var error: Exception? = null
        var completeNormally = false
        var cancelDetected = false
        // The use block below closes this reader and its stream even when reading throws.
        val bufferedReader = BufferedReader(InputStreamReader(response.body()))
        try {
            bufferedReader.use { reader ->
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    // This check runs before each line is delivered, so after a cancel no further
                    // lines reach the stream listener.
                    if (streamState.cancelled) {
                        logError("dev-ai", "RequestStreamApiV2[$requestId] skip out by cancel!")
                        NetStreamHelper.notifyCancel(requestId)
                        cancelDetected = true
                        break
                    }
                    logError("dev-ai", "RequestStreamApiV2[$requestId] read data: $line")
                    streamState.ended = true
                    // Every line is posted in the order it was read, including blank separator
                    // lines; a null line becomes an empty string.
                    NetStreamHelper.mainHandler.post(StreamDataTask(streamListener, line ?: "", this, requestId))

                    // 时间节点日志
                    if (startTime > 0) {
                        if (line == "event:response") {
                            // Example: if timing started at 1000 ms and event:response is read at
                            // 1300 ms, responseTime is 300.
                            responseTime = SystemClock.elapsedRealtime() - startTime
                        } else if (line == "event:msg") {
                            // Continuing the example, event:msg at 1800 ms gives t2 = 1800 - 1000
                            // - 300 = 500 and a total of 800; if event:msg arrives first,
                            // responseTime is still 0 and t2 equals the total.
                            logError("dev-ai", "RequestStreamApiV2[$requestId],timeT1:$responseTime,timeT2:${SystemClock.elapsedRealtime() - startTime - responseTime}")
                            StreamStatLogger.logTime("type", "2", "reqId", requestId,
                                "stream_time_t1", responseTime.toString(),
                                "stream_time_t2", (SystemClock.elapsedRealtime() - startTime - responseTime).toString(),
                                "stream_time", (SystemClock.elapsedRealtime() - startTime).toString())
                            // Setting this to zero stops further timing, so only the first
                            // event:msg is reported.
                            startTime = 0
                        }
                    }
                }
                // This is true only when readLine returned null; leaving through the cancel break
                // keeps line non-null, so completeNormally stays false.
                completeNormally = line == null
            }
        } catch (e: Exception) {
            error = e
        }
        if (error == null && completeNormally) {
            // 只有正常读到 EOF（readLine 返回 null）才算成功
            try {
                // If logging or posting throws here, the exception goes to the error path below.
                StreamStatLogger.logSuccess("type", "2", "reqId", requestId)
                NetStreamHelper.mainHandler.post(
                    MultiTaskRunnable(2, callback, requestId)
                )
                return
            } catch (e: Exception) {
                error = e
            }
        }
        // 因取消跳出时已调用 notifyCancel，不再上报错误
        if (error == null && cancelDetected) {
            return
        }
        // With no error, and the stream neither completed nor cancelled, there is nothing to
        // report.
        error ?: return
        // 已取消时按取消处理，不上报错误
        if (streamState.cancelled) {
            NetStreamHelper.notifyCancel(requestId)
            return
        }
        // Type 0 makes CallbackTask wrap the exception for the error listener and then remove the
        // request.
        NetStreamHelper.mainHandler.post(
            CallbackTask(errorCallback, error, requestId, 0)
        )
        // Read failures are logged with the fixed code -991, apart from the error codes that come
        // from the transport.
        StreamStatLogger.logFail("type", "2", "err", error.message ?: "",
            "code", "-991", "url", StreamStatLogger.truncateUrl(input.toString()), "reqId", requestId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
