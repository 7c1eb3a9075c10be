/*
 * Holds two mutable counters, videoPreviewCount and snapSearchCount, both 0 by default. Equality
 * and hashing are written out by hand, and both are based on exactly these two values.
 */
package com.baidu.homework.common.video_sdk

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class RewardVideoAccessConfig(
    var videoPreviewCount: Int = 0,
    var snapSearchCount: Int = 0) : INoProguard{
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun toString(): String {
        return "RewardVideoAccessConfig(videoPreviewCount=$videoPreviewCount, snapSearchCount=$snapSearchCount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal. Two configs are equal when both counts
        // match.
        if (other !is RewardVideoAccessConfig) return false

        if (videoPreviewCount != other.videoPreviewCount) return false
        if (snapSearchCount != other.snapSearchCount) return false

        return true
    }

    override fun hashCode(): Int {
        // Only this method consults the patch hook, while equals and toString always run their own
        // bodies.
        val patchResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21819,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // This uses the usual 31-multiplier combination, so counts 2 and 3 give 31*2+3 = 65.
        var result = videoPreviewCount.hashCode()
        result = 31 * result + snapSearchCount.hashCode()
        return result
    }


}
