package com.bytedance.msdk.api.common.core;

/**
 * Ad event callback
 */
public interface AdEventCallback {
    /**
     * 广告点击
     */
    void onAdClick();
    
    /**
     * 广告数据更新
     */
    void onAdParamsUpdate(String type, String data);
    
    /**
     * 广告关闭
     */
    void onAdClose();
    
    /**
     * 广告奖励统计
     */
    void onAdRewardStats(long adn, long v, int code, int type);
    
    /**
     * 广告错误上报
     */
    void onAdErrorReport(long adn, long v, String code, String msg);
    
    /**
     * 广告事件上报
     */
    void onAdEventReport(long adn, String v, String msg);
    
    /**
     * 广告视频上报
     */
    void onAdVideoReport(long adn, long v, String type, String msg);
}
