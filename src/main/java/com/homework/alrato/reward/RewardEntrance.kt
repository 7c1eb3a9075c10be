/*
 * Decides whether a reward entry may be shown for an ad id. It needs a loaded strategy model, a
 * known ad position that has a reward config, a passing random roll and a reward count that is not
 * limited; any failing check returns false.
 */
package com.homework.alrato.reward

import com.homework.alrato.strategy.AdReporter
import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog

/**
 * 激励广告入口
 */
object RewardEntrance {

    /**
     * 激励是否满足展示条件
     */
    fun isRewardValid(adId: String?): Boolean {
        if (adId == null) {
            return false
        }
        if (AlraToStrategyConfig.getInstance().model == null) {
            return false
        }
        val adPos = AlraToStrategyConfig.getInstance().getAdPos(adId)
                ?: return false

        if (adPos.config != null && adPos.config.rewardConfig != null) {
            val entryRandomShowMaxValue = adPos.config.rewardConfig.entryRandomShowMaxValue
            // A value of 0 always blocks, while 100 or more skips the roll, so only the count
            // limit applies.
            if (entryRandomShowMaxValue == 0) {
                return false
            } else if (entryRandomShowMaxValue < 100) {
                // The roll is 1 to 100 inclusive. With a max of 30, rolls 1 to 30 pass and 31 to
                // 100 block, giving about a 30% chance of showing.
                val randomShowValue = (1..100).random()
                if (randomShowValue > adPos.config.rewardConfig.entryRandomShowMaxValue) {
                    AlraToLog.logInfoLazy { "激励入口：被随机频控了" }
                    return false
                }
            }
            if (AdReporter.isRewardCountLimited(adId)) {
                AlraToLog.logInfoLazy { "激励入口：被奖励次数频控了" }
                return false
            }
        } else {
            return false
        }
        return true
    }
}
