package com.homework.ai_tab.net.multi.impl

import net.rentarex.StreamCallback

/**
 * Tells the callback that its call was canceled before a response came.
 */
class StreamHttpCanceledTask(
    private val callback: StreamCallback,
    private val requestId: String
) : Runnable {
    override fun run() {
        callback.onCanceled(requestId)
    }
}
