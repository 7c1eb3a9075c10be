package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

/**
 * Stored record of consecutive rewarded-video failures (AD_REWARD_FAILED_INFO).
 */
class AdRewardFailedInfoModel : Serializable, INoProguard {
    /** Failures in a row since the last success. */
    var failedTimes: Int = 0

    /** Rewards already granted today for consecutive failures. */
    var dayGotFailedRewardTimes: Int = 0

    /** The day (yyyy-MM-dd) that dayGotFailedRewardTimes counts. */
    var dayDate: String = ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
