package com.homework.translate.utils;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keys of the translate modes in the "TranslateModePreference" namespace, stored through
 * PreferenceHelper: whether the reading gesture guide has been shown, and when (seconds) the ad
 * card diversion was last closed by hand. Both default to null (false / 0).
 */
public enum TranslateModePreference implements PreferenceUtils2.PreferenceKey {
    KEY_READING_GESTURE_GUIDE(null),
    KEY_ADCARD_DIVERSION_MANUAL_CLOSE_DATE(null);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    TranslateModePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "TranslateModePreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
