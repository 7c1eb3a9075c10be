package com.baidu.homework.activity.index.compliance_mode;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Parent/student mode state in the "ComplianceModePreference" namespace: the chosen mode, the time
 * limits and dialog texts from the server config, and when the mode dialog last showed.
 */
public enum ComplianceModePreference implements PreferenceUtils2.PreferenceItem {
    KEY_COMPLIANCE_MODE_HOMEPAGE_CLICK_DIALOG(false),
    KEY_COMPLIANCE_PARENT_MODE_TIME(0),
    KEY_COMPLIANCE_STUDENT_MODE_TIME(0),
    KEY_INDEX_DIALOG_IS_SHOW(false),
    KEY_INDEX_DIALOG_SHOW_TIMESTAMP(0L),
    KEY_INDEX_DIALOG_SUPERVISION_INTERVAL_DAYS(0),
    KEY_NEW_USER_MODE(0),
    KEY_USER_MODE_SET(false),
    PARENT_MODE_TIMEOUT_TITLE(""),
    PARENT_VERIFICATION_MODE(false),
    STUDENT_MODE_HINT_PARENT_MODE_SUBTITLE(""),
    STUDENT_MODE_HINT_PARENT_MODE_TITLE(""),
    STUDENT_MODE_TIMEOUT_SUBTITLE(""),
    STUDENT_MODE_TIMEOUT_TITLE(""),
    STUDENT_MODE_TIME_PERIOD_SUBTITLE(""),
    STUDENT_MODE_TIME_PERIOD_TITLE(""),
    TEACHER_MODE_VERIFY("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    ComplianceModePreference(Object defaultValue) {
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
        return "ComplianceModePreference";
    }
}
