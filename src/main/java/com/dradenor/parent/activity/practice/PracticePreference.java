package com.dradenor.parent.activity.practice;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The textbook chosen per subject for practice, in the "PracticePreference" namespace.
 */
public enum PracticePreference implements PreferenceUtils2.PreferenceItem {
    KEY_SELECTED_CHINESE_BOOK_ID(0),
    KEY_SELECTED_MATH_BOOK_ID(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    PracticePreference(Object defaultValue) {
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
        return "PracticePreference";
    }
}
