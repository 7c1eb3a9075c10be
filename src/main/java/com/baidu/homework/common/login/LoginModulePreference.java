package com.baidu.homework.common.login;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Login state in the "ModuleUserPreference" file, which ModulePreferences also reads by key name:
 * the passport token, the user (JSON), VIP state, phone binding and verify-code records.
 */
public enum LoginModulePreference implements PreferenceUtils2.PreferenceItem {
    KEY_APPEAL_ID(""),
    KEY_HOME_BIND_PHONE_SHOW(""),
    KEY_HOME_BIND_PHONE_SHOW_NUM(0),
    KEY_PASSPORT_ZYBUSS(""),
    KEY_PHONE_NUMBER(""),
    KEY_USER_ASK_VIP(null),
    KEY_USER_INFO(null),
    KEY_USER_VIP_STATUS_VALUE(0),
    VERIFY_CODE_GET_COUNT_DOWN_TAG("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    LoginModulePreference(Object defaultValue) {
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
        return "ModuleUserPreference";
    }
}
