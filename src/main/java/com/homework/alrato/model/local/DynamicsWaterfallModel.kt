package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

/**
 * Stored dynamic-waterfall state (FAST_DYNAMICS_WATERFALL_MODEL), saved by
 * SaveDynamicsWaterfallAction and read back at start; no field of it is read in this build.
 */
class DynamicsWaterfallModel : Serializable, INoProguard {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
