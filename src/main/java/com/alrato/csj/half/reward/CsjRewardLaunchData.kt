package com.alrato.csj.half.reward

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.alrato.csj.half.open.CsjAdSlot
import com.homework.alrato.model.AdPos

/**
 * Inputs for one reward launch. actionListener is optional.
 */
data class CsjRewardLaunchData(
    val adSlot: CsjAdSlot,
    val feedAd: TTFeedAd,
    val rewardConfig: AdPos.RewardConfig,
    val adFreeDuration: Int,
    val actionListener: CsjRewardAdActionListener?,
)
