// Stand-in for the ad network SDK (com.meishu.sdk, not served by any registry): reward video load
// results and the reward.
package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.Map;

public interface RewardAdEventListener {
    void onAdReady(RewardVideoAd ad);

    void onAdError(AdErrorInfo error);

    void onVideoCached(RewardVideoAd ad);

    void onReward(Map<String, Object> map);

    void onSkippedVideo();
}
