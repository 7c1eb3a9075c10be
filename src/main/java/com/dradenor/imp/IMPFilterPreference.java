package com.dradenor.imp;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The version of the ad filter list (sdkbl) that the ad exchange last answered the detail page
 * with; its requests send it back.
 */
public enum IMPFilterPreference implements PreferenceHelper.PreferenceKey {
    FILTER_ADX_VERSION(0);

    private final Object defaultValue;

    IMPFilterPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "IMPFilterPreference";
    }
}
