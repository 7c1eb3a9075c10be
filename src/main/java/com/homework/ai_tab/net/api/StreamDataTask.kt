/*
 * Main-thread Runnable that hands one stream line to the StreamCallback. The first of these tasks
 * to run for a given StreamApiCallback also logs the first-line statistic.
 */
package com.homework.ai_tab.net.api

import com.meituan.robust.PatchProxy
import stream.StreamCallback

/**
 * 数据回调分发任务，在主线程执行 StreamCallback.onStream
 */
class StreamDataTask(
    private val streamCallback: StreamCallback<String>?,
    private val data: String,
    private val owner: StreamApiCallback,
    private val requestId: String
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf(
                    streamCallback,
                    data,
                    owner,
                    requestId
                ),
                null,
                StreamApiCallback.changeQuickRedirect,
                true,
                26676,
                arrayOf(
                    StreamCallback::class.java,
                    String::class.java,
                    StreamApiCallback::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null callback drops the line, but the first-line log below still fires.
        streamCallback?.onStream(data)
        // The flag is stored on the owner, and the owner posts all of its data tasks to the same
        // main handler, so only the earliest task to run sees it set to true.
        if (owner.needReport) {
            owner.needReport = false
            StreamStatLogger.logFirstLine(
                "type",
                "2",
                "reqId",
                requestId
            )
        }
    }
}
