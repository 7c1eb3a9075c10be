/*
 * Holds one process-wide, mutable duration for closing the pull-to-refresh header, starting at
 * 1000, exposed as static accessors for Java callers.
 */
package com.baidu.homework.activity.newhomepage.base

/**
 *
 * 配置首页PtrFrameConfig
 */
object HomepagePtrFrameConfig {
    private var durationToCloseHeader = 1000L

    @JvmStatic
    fun getPtrFrameDurationToCloseHeader(): Long {
        return durationToCloseHeader
    }

    @JvmStatic
    fun setPtrFrameDurationToCloseHeader(duration: Long) {
        // Zero or negative input is clamped, so -5 stores 0 and the getter never returns a
        // negative value.
        if (duration <= 0) {
            durationToCloseHeader = 0L
        } else {
            durationToCloseHeader = duration
        }
    }
}
