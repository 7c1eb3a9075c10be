package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

/**
 * Stored ad-free state (AD_FREE_INFO), read at start into AdFreeHelper.adFreeInfo.
 */
class AdFreeInfoModel : Serializable, INoProguard {
    /** System.currentTimeMillis() until which no ad shows; 0: none. */
    var adFreeEndTime: Long = 0
    /** Length in ms of the ad-free time last granted (enableAdFree); 0: none. */
    var adFreeCutOffTime: Long = 0

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
