/*
 * Bundles what a reward launch needs, namely the ad slot, feed ad, reward config, ad-free duration
 * and an optional action listener, as read-only values.
 */
package com.alrato.csj.half.reward

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.homework.fastad.common.AdSlot
import com.homework.alrato.model.AdPos

data class CsjRewardLaunchData(
    val adSlot: AdSlot,
    val feedAd: TTFeedAd,
    val rewardConfig: AdPos.RewardConfig,
    val adFreeDuration: Int,
    val actionListener: CsjRewardAdActionListener?,
)
