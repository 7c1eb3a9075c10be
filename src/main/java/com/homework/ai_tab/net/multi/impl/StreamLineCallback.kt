package com.homework.ai_tab.net.multi.impl

import kotlin.jvm.internal.Ref
import net.rentarex.CancelableRequest
import net.rentarex.StreamCallback

/**
 * Handles each received stream line: reports cancellation, or posts the line
 * to the callback on the handler.
 */
class StreamLineCallback(
    private val outerCall: CancelableRequest,
    private val handlerHolder: HandlerHolder,
    private val firstLine: Ref.BooleanRef,
    private val callback: StreamCallback,
    private val requestId: String
) : (String) -> Unit {
    override fun invoke(line: String) {
        if (outerCall.isCanceled()) {
            handlerHolder.handler.post(CallbackTask(0, callback, requestId))
        } else {
            outerCall.onLineReceived()
            // Snapshot the flag, since it is reset below before the posted task runs.
            val isFirstLine = Ref.BooleanRef().apply { element = firstLine.element }
            handlerHolder.handler.post(StreamDataTask(callback, line, requestId, isFirstLine))
            if (firstLine.element) {
                firstLine.element = false
            }
        }
    }
}
