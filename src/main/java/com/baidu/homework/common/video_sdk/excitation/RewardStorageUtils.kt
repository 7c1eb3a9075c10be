/*
 * Enforces a per-day limit on two reward-video entrances: preview and snap search. canPreview and
 * canSnapSearch require both SDK reward validity for the companion ad id and a local count below
 * the A/B-configured daily limit. The count and its last-use timestamp live in preference items.
 * previewCountDown and snapSearchCountDown record one use each. Because the day rollover reset
 * happens only inside canShow, a check should run before counting on a new day.
 */
package com.baidu.homework.common.video_sdk.excitation

import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.TimeUtil2
import com.baidu.homework.common.video_sdk.VideoPlayerABUtil
import com.homework.alrato.reward.RewardEntrance

object RewardStorageUtils {

    /**
     * The daily limit is chosen by which count item is passed. Any other item gets 0 and is
     * refused.
     */
    private fun canShow(countIndex: PreferenceUtils2.PreferenceItem, lastTimeIndex: PreferenceUtils2.PreferenceItem): Boolean {
        val rewardConfig = if (countIndex == VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW) {
            VideoPlayerABUtil.rewardVideoAccessConfigInfo()?.videoPreviewCount ?: 0
        } else if (countIndex == VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH) {
            VideoPlayerABUtil.rewardVideoAccessConfigInfo()?.snapSearchCount ?: 0
        } else {
            0
        }
        // A missing config or a limit of zero or less disables the entrance.
        if (rewardConfig <= 0) {
            return false
        }
        // Holds the timestamp written by showCountDown, so this is the last recorded use, not the
        // current time.
        val nowTime = lastTimeIndex.get() as Long
        // 是否在次数的时间戳 今天之后即重置
        if (TimeUtil2.isToday(nowTime)) {
            val count = countIndex.get() as Int
            // 是否超过每日次数
            if (count >= rewardConfig) {
                return false
            }
        } else {
            // 时间超过则把次数存储置为 0
            countIndex.set(0)
        }
        return true
    }


    // 统计每日次数
    private fun showCountDown(countIndex: PreferenceUtils2.PreferenceItem, lastTimeIndex: PreferenceUtils2.PreferenceItem) {
        // 获取每日次数配置
        val rewardConfig = if (countIndex == VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW) {
            VideoPlayerABUtil.rewardVideoAccessConfigInfo()?.videoPreviewCount ?: 0
        } else if (countIndex == VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH) {
            VideoPlayerABUtil.rewardVideoAccessConfigInfo()?.snapSearchCount ?: 0
        } else {
            0
        }
        // With no positive limit configured, nothing is recorded.
        if (rewardConfig <= 0) {
            return
        }

        // Increments without checking the day. Example: a count of 3 from yesterday is reset to 0
        // by canShow, then counting here gives 1 with today's timestamp.
        countIndex.set(countIndex.get() as Int + 1)
        lastTimeIndex.set(System.currentTimeMillis())

    }

    fun canPreview(): Boolean {
        // The && short-circuits, so canShow and its reset run only when the SDK reports the reward
        // as valid.
        return RewardEntrance.isRewardValid(AlraToInspireRequestManager.getPREVIEW_AD_ID())
                && canShow(VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW, VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW_LAST_TIME)
    }

    fun canSnapSearch(): Boolean {
        return RewardEntrance.isRewardValid(AlraToInspireRequestManager.getSNAP_SEARCH_AD_ID())
                && canShow(VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH, VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH_LAST_TIME)
    }

    fun previewCountDown() {
        showCountDown(VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW, VipRewardPreference.KEY_REWARD_STORAGE_PREVIEW_LAST_TIME)
    }

    fun snapSearchCountDown() {
        showCountDown(VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH, VipRewardPreference.KEY_REWARD_STORAGE_SNAP_SEARCH_LAST_TIME)
    }
}
