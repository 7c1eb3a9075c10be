/*
 * Decides whether the reward entry for an ad position may be shown. It rejects a null id, a
 * missing strategy model, a missing position and a missing reward config. It then applies a random
 * percentage gate, and finally a daily reward-count cap taken from the shared frequency holder.
 */
package ad

import com.homework.alrato.strategy.AlraToStrategyConfig
import com.homework.alrato.util.AlraToLog
import ad.frequency.AdFreeConfigHolder
import debug.DebugConfig

object RewardEntryChecker {

    /**
     * 是否展示获取奖励的入口
     * 随机频控（入口展示频控）、次数频控（全局频控）
     */
    fun canShowRewardEntry(adPosId: String?): Boolean {
        adPosId ?: return false
        if (AlraToStrategyConfig.getInstance().model == null) {
            return false
        }
        val adPos = AlraToStrategyConfig.getInstance().getAdPos(adPosId) ?: return false
        if (adPos.config?.rewardConfig == null) {
            return false
        }
        // 随机最大值为 0 时不展示
        if (adPos.config.rewardConfig.entryRandomShowMaxValue == 0) {
            return false
        }
        // 判断是否满足展示概率，随机最大值不小于 100 时直接通过
        if (adPos.config.rewardConfig.entryRandomShowMaxValue < 100) {
            // The roll is uniform over 1..100 and passes when it is at or below the maximum. With
            // a maximum of 30, rolls 1–30 pass, which is a 30% chance.
            val probability = (1..100).random()
            if (probability > adPos.config.rewardConfig.entryRandomShowMaxValue) {
                if (DebugConfig.isDebug) AlraToLog.logError("激励入口：被随机频控了")
                return false
            }
        }
        // 判断奖励次数
        val frequencyModel = AdFreeConfigHolder.frequencyModel
        // With no frequency model, or no record for this id, the cap counts as not reached and the
        // entry is shown.
        val reachMaxCount = if (frequencyModel == null) {
            false
        } else {
            val model = frequencyModel.rewardFrequencyMap[adPosId]
            if (model == null) {
                false
            } else {
                // The config is looked up again here. If it is missing, the entry is hidden as if
                // the cap were reached.
                val rewardConfig = AlraToStrategyConfig.getInstance().getAdPos(adPosId)?.config?.rewardConfig
                if (rewardConfig == null) {
                    // 取不到奖励配置时按已达上限处理
                    true
                } else {
                    val maxCount = rewardConfig.entryDayMaxRewardCount
                    // The comparison of the record's day count against the configured maximum is
                    // left to the holder.
                    if (!AdFreeConfigHolder.isReachMaxCount(maxCount, model)) {
                        false
                    } else {
                        AlraToLog.logDebugLazy { "$adPosId reward count ${model.dayDeviceCount} reached max $maxCount" }
                        true
                    }
                }
            }
        }
        if (!reachMaxCount) {
            return true
        }
        if (DebugConfig.isDebug) AlraToLog.logError("激励入口：被奖励次数频控了")
        return false
    }
}
