package com.bytedance.msdk.api.common.interstitial;

import com.bytedance.msdk.api.AdError;

/**
 * Show failures arrive through setCallback as an AdError.
 */
public interface InterstitialCallback {
    /**
     * 广告销毁
     */
    void onDestroy();

    /**
     * 广告显示
     */
    void onShow();

    /**
     * 广告显示出现错误
     */
    void setCallback(AdError error);
}
