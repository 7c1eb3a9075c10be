package com.baidu.homework.activity.user;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * User state in the "UserPreference" namespace: whether the login made a new account, and the
 * user's own invitation code.
 */
public enum UserPreference implements PreferenceUtils2.PreferenceItem {
    KEY_MY_PROPRIETARY_INVITATION_CODE(0),
    NEW_USER(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    UserPreference(Object defaultValue) {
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
        return "UserPreference";
    }
}
