package com.homework.ai_tab.net.multi.impl

import kotlin.jvm.internal.Ref
import net.rentarex.StreamCallback

/**
 * Delivers one stream line to the callback together with the first-line flag.
 */
class StreamDataTask(
    private val callback: StreamCallback,
    private val line: String,
    private val requestId: String,
    private val firstLine: Ref.BooleanRef
) : Runnable {
    override fun run() {
        callback.onStreamData(line, requestId, firstLine.element)
    }
}
