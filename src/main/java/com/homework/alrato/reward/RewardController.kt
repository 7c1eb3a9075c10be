package com.homework.alrato.reward

import com.baidu.homework.common.utils.TimeUtils
import com.homework.alrato.AdFormat
import com.homework.alrato.model.AdPos
import com.homework.alrato.strategy.AdReporter
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * The rewarded video's failure record (AdRewardFailedInfoModel): failures in a row, and the rewards
 * given today for them, which RewardAd reads to decide on its failure dialog.
 */
object RewardController {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Whether a reward position may still give a reward today (its daily reward count). */
    @JvmStatic
    fun isEligible(adPos: AdPos?, adType: AdFormat): Boolean {
        if (adPos == null || adType != AdFormat.REWARD) {
            return false
        }
        return !AdReporter.isRewardCountLimited(adPos.adId)
    }

    /**
     * Records a reward position's outcome: a failure adds one to the failures in a row, a reward
     * clears them; a reward given for the failures (fallback) counts toward today's. A new day
     * starts today's count again (RewardAd reads it right after a failure is recorded).
     */
    @JvmStatic
    fun reportResult(adPos: AdPos?, rewarded: Boolean, fallback: Boolean) {
        val info = AlraToStrategyConfig.getInstance().getRewardFailedInfo()
        val today = TimeUtils.formatDateTime(System.currentTimeMillis())
        if (info.dayDate != today) {
            info.dayDate = today
            info.dayGotFailedRewardTimes = 0
        }
        if (!rewarded) {
            info.failedTimes++
        } else {
            info.failedTimes = 0
            if (fallback) {
                info.dayGotFailedRewardTimes++
            }
        }
        AlraToUtils.saveRewardFailedInfo(info)
    }
}
