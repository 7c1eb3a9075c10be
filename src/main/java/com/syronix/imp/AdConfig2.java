/*
 * Supplies app, device, user and timing values for ad requests plus a HiveCallback factory;
 * AdManager falls back to DefaultAdConfig, and AdxInputBuilder reads every value getter into the
 * ADX input.
 */
package com.syronix.imp;

import com.syronix.bridano.wrapper.HiveCallback;

public interface AdConfig2 {

    int getAdType();

    int getNetworkType();

    int getPlatform();

    String getDeviceModel();

    String getOsVersion();

    int getAppVersionCode();

    String getAppVersionName();

    String getChannelId();

    String getUserId();

    long getTimestamp();

    int getSceneType();

    String getPackageName();

    String getLocale();

    String getCityCode();

    long getTimeout();

    long getCacheExpire();

    long getRetryInterval();

    String getUserAgent();

    HiveCallback createWrapper();
}
