package com.baidu.homework.activity.user;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The user's grade and identity state in the "UserCommon" namespace: the grade list (JSON) and its
 * edit time, and when and how often each grade dialog was shown (the *_NUM_NEW keys hold the
 * show times as text).
 */
public enum UserCommon implements PreferenceUtils2.PreferenceItem {
    KEY_EXCAVATE_GRADE_TIME(0L),
    KEY_GRADE_EDIT_TIMESTAMP(0L),
    KEY_USER_EDU_SYSTEM_LIST_RESPONSE(null),
    USER_GRADE_NOTICE_DIALOG_SHOW_LAST_TIME(0L),
    USER_GRADE_NOTICE_DIALOG_SHOW_NUM(0),
    USER_GRADE_NOTICE_DIALOG_SHOW_NUM_NEW(""),
    USER_GRADE_TRANSITION_DIALOG_SHOW_LAST_TIME(0L),
    USER_GRADE_TRANSITION_DIALOG_SHOW_NUM(0),
    USER_GRADE_TRANSITION_DIALOG_SHOW_NUM_NEW(""),
    USER_UPGRADE_DIALOG_SHOW_LAST_TIME(0L),
    USER_UPGRADE_DIALOG_SHOW_NUM(0),
    USER_UPGRADE_DIALOG_SHOW_NUM_NEW(""),
    USER_GRADE_SELECTED_LOGOUT_STATE(false),
    USER_GRADE_SHOW_OUT_DIALOG(false),
    USER_IDENTITY_ID(0),
    USER_IDENTITY_SET_GRADE_ID(false),
    USER_REGISTER_GRADE_PAGE_LOGIN_SHOW_TIME(0L),
    USER_REGISTER_GRADE_PAGE_LOGOUT_SHOW_TIME(0L),
    USER_TRANSITION_GRADE_SELECTED_STATE(0L),
    USER_UPGRADE_TIPS_SHOW_LAST_TIME(0L),
    USER_UPGRADE_TIPS_SHOW_NUM(0),
    USER_UPGRADE_TIPS_SHOW_NUM_NEW("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    UserCommon(Object defaultValue) {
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

    /** The stored value, read as get() does. */
    public Object getValue() {
        return PreferenceHelper.getValue(this);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "UserCommon";
    }
}
