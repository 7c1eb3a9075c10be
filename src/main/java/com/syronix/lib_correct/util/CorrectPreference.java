package com.syronix.lib_correct.util;

import com.baidu.homework.common.utils.PreferenceUtils2;

/**
 * The correction result screen's stored flags: KEY_SHOW_RESULT_TIPS_VIEW is set once the result
 * tips were shown and closed, so they are not shown again.
 */
public enum CorrectPreference implements PreferenceUtils2.PreferenceKey {
    KEY_SHOW_RESULT_TIPS_VIEW(false);

    private final Object defaultValue;

    CorrectPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CorrectPreference";
    }
}
