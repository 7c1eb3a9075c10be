/*
 * Looks up two A/B-test entries by key and parses their JSON values into config objects. One holds
 * player fallback domains and the other the reward-video access config.
 * getFallbackPlayerDomainList scans the parsed host entries for an exact match on the original
 * domain and returns that entry's usable fallback URLs.
 */
package com.baidu.homework.common.video_sdk

import android.text.TextUtils

import com.homework.abtest.AbTest
import com.dradenor.gson.GsonUtils

object VideoPlayerABUtil {
    private const val VIP_MOTIVATE_VIDEO = "VIP_Motivatevideo"
    private const val KEY_PLAYER_DOMAIN = "player_multiple_domain"

    /**
     *  播放器多域名降级容灾
     *  @param originalDomain 原始播放域名
     *  @return 新的降级域名list，无匹配时为 null
     */
    @JvmStatic
    fun getFallbackPlayerDomainList(originalDomain: String?): List<String>? {
        // A null or empty domain returns null before any A/B config is read.
        if (originalDomain.isNullOrEmpty()) return null
        val playerMultiDomainData = getPlayerDomainData()
        playerMultiDomainData?.host?.forEach {
            // A null host is compared as an empty string, which never equals the non-empty
            // originalDomain, so such entries are skipped.
            if (TextUtils.equals(originalDomain, it.host ?: "")) {
                val urlList = mutableListOf<String>()
                it.fallback.forEach { url ->
                    if (!url.isNullOrEmpty()) {
                        url?.let { entry ->
                            urlList.add(entry)
                        }
                    }
                }
                // Returns on the first matching entry. If all its fallbacks are null or empty, the
                // list is empty, which differs from the null returned when no entry matches.
                return urlList
            }
        }
        return null
    }

    private fun getPlayerDomainData(): PlayerMultiDomainData? {
        AbTest.getABItemBean(KEY_PLAYER_DOMAIN)?.apply {
            // Only items whose type is "5" are parsed. Any other type, or a missing item, yields
            // null.
            if (type == "5") {
                return GsonUtils.fromJsonSafe(
                    value,
                    PlayerMultiDomainData::class.java
                )
            }
        }
        return null
    }

    /**
     * 激励视频配置信息
     */
    @JvmStatic
    fun rewardVideoAccessConfigInfo(): RewardVideoAccessConfig? {
        val abItemBean = AbTest.getABItemBean(VIP_MOTIVATE_VIDEO)
        // Unlike getPlayerDomainData, no type check is made before parsing.
        return GsonUtils.fromJsonSafe(abItemBean?.value, RewardVideoAccessConfig::class.java)
    }
}
