/*
 * Fallback configuration that AdManager.getConfig returns when no config has been set. Every
 * number is zero except ad type 1, every string is empty except the city code "-1", and
 * createWrapper builds a SimpleWrapper.
 */
package com.syronix.imp;

import com.syronix.bridano.wrapper.impl.SimpleWrapper;
import com.syronix.bridano.wrapper.HiveCallback;

public class DefaultAdConfig implements AdConfig2 {
    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public int getNetworkType() {
        return 0;
    }

    @Override
    public int getPlatform() {
        return 0;
    }

    @Override
    public String getDeviceModel() {
        // An empty model or OS version makes AdxInputBuilder send 0 instead of parsing the string
        // as a double.
        return "";
    }

    @Override
    public String getOsVersion() {
        return "";
    }

    @Override
    public int getAppVersionCode() {
        return 0;
    }

    @Override
    public String getAppVersionName() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public int getSceneType() {
        return 0;
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getLocale() {
        return "";
    }

    @Override
    public String getCityCode() {
        // AdxInputBuilder passes this straight into the ADX input, so "-1" goes out whenever no
        // config is set.
        return "-1";
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public long getCacheExpire() {
        return 0;
    }

    @Override
    public long getRetryInterval() {
        return 0;
    }

    @Override
    public String getUserAgent() {
        return "";
    }

    @Override
    public HiveCallback createWrapper() {
        // Each call makes a new instance, and AdManager.setConfig registers the result with
        // HiveManager.
        return new SimpleWrapper();
    }
}
