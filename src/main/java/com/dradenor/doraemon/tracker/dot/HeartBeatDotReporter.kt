package com.dradenor.doraemon.tracker.dot

/**
 * Receives each foreground-time sample of HeartBeatDot (seconds): DirectReporter sends it as a
 * statistics event, LogReporter only logs it.
 */
interface HeartBeatDotReporter {
    fun report(foregroundTime: Long, sampleDuration: Long, totalDuration: Long)
}
