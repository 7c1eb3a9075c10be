/*
 * Serializable data class of two mutable integer positions defaulting to zero; changing them after
 * construction also changes equality and hash code.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

data class FeedPositionInfoConfig(
    var feedFirstPosition: Int = 0,
    var feedIntervalPosition: Int = 0
): Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
