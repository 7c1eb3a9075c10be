/*
 * Cancellation handle for one stream request, wrapping a weakly held call and two volatile flags.
 */
package com.homework.ai_tab.net.api

import app.support.logError
import com.dradenor.net.v2.Call
import java.io.InputStream
import java.lang.ref.WeakReference

class StreamRequestTask(private val requestId: String) :
    Cancellable {
    lateinit var callRef: WeakReference<Call<InputStream>>

    @Volatile
    var cancelled = false

    @Volatile
    var ended = false

    /**
     * callRef is lateinit, so it must be set before this method or cancel runs.
     */
    override fun isCancelled(): Boolean = cancelled || callRef.get() == null

    override fun cancel() {
        cancelled = true

        // The cancel statistic is logged only for a stream that has not ended. The call itself is
        // cancelled only while it is still held and not already cancelled.
        if (!ended) {
            // 如果还没有结束, 就需要打印cancel的日志
            StreamStatLogger
                .logCancel("type", "2", "reqId", requestId)
        }
        logError(
            "lzx-ai",
            "RequestStreamApiV2[" + requestId + "] cancel, invoked"
        )

        if (callRef.get() == null || !callRef.get()!!.isCanceled) {
            callRef.get()?.cancel()
        }
    }
}
