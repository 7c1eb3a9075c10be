package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

/**
 * Stored ad-free state (AD_FREE_INFO), read at start into AdFreeHelper.adFreeInfo.
 */
class AdFreeInfoModel : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
