package com.bytedance.msdk.api.common.rewardvideo;

import com.bytedance.msdk.api.AdError2;

/**
 * setRewardCallback carries the error as an AdError2. onRewardError signals an error with no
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
    void setRewardCallback(AdError2 error);

    /**
     * 广告设置错误
     */
    void onRewardError();
}
