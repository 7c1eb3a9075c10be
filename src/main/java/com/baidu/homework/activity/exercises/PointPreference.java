package com.baidu.homework.activity.exercises;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Preference keys of the knowledge-point search: its search history, a JSON array of strings.
 */
public enum PointPreference implements PreferenceUtils2.PreferenceKey {
    POINT_HISTORICAL_RECORD("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    PointPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PointPreference";
    }
}
