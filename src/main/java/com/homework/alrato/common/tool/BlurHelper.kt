package com.homework.alrato.common.tool

import com.meituan.robust.ChangeQuickRedirect

/**
 * Blur helper of the aggregator's templates. Its blur tasks run as plain lambdas
 * (WebTaskRunnable kind 4, exoplayer hls m_2 kind 2), which read this class's hot-fix hook.
 */
object BlurHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
