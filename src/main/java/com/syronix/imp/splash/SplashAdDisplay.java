/*
 * Contract for one splash ad display: render an ADX item with a click handler, reveal the skip
 * label, stop its countdown, log a priority failure and return the shown ad data.
 */
package com.syronix.imp.splash;

import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;

public interface SplashAdDisplay {
    // 将广告展示到广告视图中
    void showAd(ADXCacheItem itemList, View.OnClickListener onClickListener);
    // 展示跳过文案
    void showSkipText(boolean showSdkLogo);
    // 停止倒计时
    void stopCountdown();

    void onVisibilityChanged(boolean visible);
    // 上报因优先级导致的失败
    void reportFailed();
    // 获取广告数据
    AdxAdExchange.ListItem getAdData();
}
