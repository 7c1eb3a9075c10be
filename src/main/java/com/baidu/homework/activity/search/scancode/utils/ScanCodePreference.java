package com.baidu.homework.activity.search.scancode.utils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Scan-code (book search) state in the "ScanCodePreference" namespace: the grade picked in the
 * condition filter (0 while none is picked) and the cached book search tree (JSON).
 */
public enum ScanCodePreference implements PreferenceUtils2.PreferenceItem {
    GRADE_ID(0),
    SEARCH_TREE(null);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    ScanCodePreference(Object defaultValue) {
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
        return "ScanCodePreference";
    }
}
