/*
 * Preference keys for ad settings. Each constant carries the default that getDefaultValue returns,
 * and every key shares the SplashPreference namespace.
 */
package com.syronix.imp;

import com.baidu.homework.common.utils.PreferenceUtils2;

public enum AdPreference implements PreferenceUtils2.PreferenceKey {
    PHONE_WIFI_MAC("");

    private Object mDefaultValue;

    AdPreference(Object value) {
        this.mDefaultValue = value;
    }

    @Override
    public Object getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SplashPreference";
    }
}
