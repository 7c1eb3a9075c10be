package com.dradenor.doraemon.utils;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * The tracker's own settings: LAUNCH_FIRST_DOTTED is 1 once the launch dot has been sent, so that
 * later launches are reported as second launches.
 */
public enum DoraemonPreference implements PreferenceHelper.PreferenceKey {
    LAUNCH_FIRST_DOTTED(0);

    private final Object defaultValue;

    DoraemonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "DoraemonPreference";
    }
}
