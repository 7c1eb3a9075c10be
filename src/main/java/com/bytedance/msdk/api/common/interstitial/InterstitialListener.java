package com.bytedance.msdk.api.common.interstitial;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.info.AdLoadInfo;

/**
 * Extends AdapterListener. A failure arrives through setAdListener, which takes an AdError rather
 * than a listener.
 */
public interface InterstitialListener extends AdapterListener {
    /**
     * 插屏广告已经显示
     */
    void onInterstitialShow();

    /**
     * 显示失败
     */
    void setAdListener(AdError error);

    /**
     * 插屏广告加载完成
     */
    void onInterstitialLoaded(AdLoadInfo info);

    /**
     * 插屏广告已经关闭
     */
    void onInterstitialClose();

    /**
     * 插屏广告被销毁
     */
    void onInterstitialDestroy();

    /**
     * 插屏广告消失
     */
    void onInterstitialDismiss();

    /**
     * 插屏广告任务完成
     */
    void onInterstitialComplete();

    /**
     * 插屏广告奖励
     */
    void onInterstitialReward();
}
