/*
 * Counts a reward against today's date, resetting on a new day, and later compares today's count
 * with the position's configured daily cap; a null or empty adPosId is ignored by both methods.
 */
package com.homework.alrato.strategy

import ad.frequency.AdFreeConfigHolder
import com.baidu.homework.common.utils.TimeUtils
import com.homework.alrato.model.AdPosFrequencyModel
import com.homework.fastad.util.AlraToUtils
import com.meituan.robust.ChangeQuickRedirect

/**
 * Per-position daily reward counts: AlraToRewardVideo adds one for each reward, RewardEntrance
 * hides the entry once today's count reaches the position's entryDayMaxRewardCount. The counts
 * live in AdFreeConfigHolder.frequencyModel.rewardFrequencyMap and are saved with it.
 */
object AdReporter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun addRewardCount(adPosId: String?) {
        if (adPosId.isNullOrEmpty()) return
        // The model is created and stored in the holder when absent, so the save below includes
        // this position.
        val frequency = AdFreeConfigHolder.frequencyModel ?: AdPosFrequencyModel().also { AdFreeConfigHolder.frequencyModel = it }
        val model = frequency.rewardFrequencyMap[adPosId] ?: AdPosFrequencyModel.FrequencyModel()
        val time = System.currentTimeMillis()
        val today = TimeUtils.formatDateTime(time)
        // On a new day the count restarts at 1 rather than adding to yesterday's total.
        if (model.dayDeviceDate == today) {
            model.dayDeviceCount++
        } else {
            model.dayDeviceCount = 1
            model.dayDeviceDate = today
        }
        model.lastShowTime = time
        frequency.rewardFrequencyMap[adPosId] = model
        AlraToUtils.saveAdPosFrequency(frequency)
    }

    @JvmStatic
    fun isRewardCountLimited(adPosId: String?): Boolean {
        if (adPosId.isNullOrEmpty()) return false
        // A position with no recorded reward is never limited.
        val model = AdFreeConfigHolder.frequencyModel?.rewardFrequencyMap?.get(adPosId) ?: return false
        // A recorded position without a configured cap is treated as limited.
        val maxCount = AlraToStrategyConfig.getInstance().getAdPos(adPosId)?.config?.rewardConfig?.entryDayMaxRewardCount ?: return true
        // A record from an earlier date counts as 0, so with cap 3 it returns false.
        val count = if (model.dayDeviceDate == TimeUtils.formatDateTime(System.currentTimeMillis())) model.dayDeviceCount else 0
        return count >= maxCount
    }
}
