/*
 * The operations a splash ad view offers: bind a cached ad and a click handler, show, close,
 * release, react to focus changes, and return its item.
 */
package com.syronix.imp.splash;

import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;

/**
 * 处理开屏广告的接口
 */
public interface SplashAdContract {
    void bindAd(ADXCacheItem cacheItem, View.OnClickListener clickListener);

    void show();

    void close();

    void release();

    void onWindowFocusChanged(boolean isFocus);

    AdxAdExchange.ListItem getData();
}
