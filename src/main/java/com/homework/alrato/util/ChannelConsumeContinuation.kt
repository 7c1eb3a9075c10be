package com.homework.alrato.util

import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CancellationException

/**
 * Runs handleChannelEvent once for each value received until the channel closes, then cancels the
 * channel whether the loop ended normally or by failure.
 */
suspend fun consumeChannel(channel: ReceiveChannel<Unit>, areaPicker: CodePosStateTracker) {
    try {
        for (receiveUnit in channel) {
            areaPicker.handleChannelEvent()
        }
    } catch (e: Throwable) {
        // A cancellation is passed on as it is, any other failure is wrapped as the cause
        val cause = e as? CancellationException
            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
        channel.cancel(cause)
        // The original exception is rethrown, not the wrapper built for the cancel.
        throw e
    }
    channel.cancel()
}
