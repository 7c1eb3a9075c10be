package com.syronix.imp;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The version of the ad filter list (sdkbl) the exchange last answered with; requests send it back.
 */
public enum AdFilterPreference implements PreferenceHelper.PreferenceKey {
    FILTER_ADX_VERSION(0);

    private final Object defaultValue;

    AdFilterPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "AdFilterPreference";
    }
}
