package com.baidu.homework.activity.live.helper;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The user's grade, school and course-entrance state in the "LivePreference" namespace.
 */
public enum LivePreference implements PreferenceUtils2.PreferenceItem {
    KEY_LIVE_GRADE_ID(0),
    KEY_LIVE_GRADE_NAME(""),
    KEY_LIVE_IS_FIRST_ENTER(true),
    KEY_LIVE_REFRESH_NEW_TABUSER(false),
    KEY_LIVE_SHOW_ENTRANCE(0),
    KEY_T_TIMESTAMP(0L),
    KEY_USER_EDUCATIONAL_SYSTEM(""),
    KEY_USER_ENROLLMENT_YEAR(0),
    KEY_USER_SCHOOL_CITY(""),
    KEY_USER_SCHOOL_CITY_ID(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    LivePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) PreferenceHelper.getValue(this);
    }

    /** A stored object (a key with a null default) is read as JSON into cls. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<?> cls) {
        return defaultValue == null && cls != null ? (T) PreferenceHelper.getObject(this, cls) : get();
    }

    @Override
    public <T> void set(T value) {
        PreferenceHelper.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LivePreference";
    }
}
