package com.bytedance.msdk.api.common.rewardvideo;

import com.bytedance.msdk.api.AdError;

/**
 * setRewardCallback carries the error as an AdError. onRewardError signals an error with no
 * details.
 */
public interface RewardVideoCallback {
    /**
     * 广告准备完成
     */
    void onAdReady();

    /**
     * 广告设置错误
     */
    void setRewardCallback(AdError error);

    /**
     * 广告设置错误
     */
    void onRewardError();
}
