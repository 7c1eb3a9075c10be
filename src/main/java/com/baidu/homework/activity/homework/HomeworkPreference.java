package com.baidu.homework.activity.homework;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Home page state in the "HomeworkPreference" namespace: badges and guides shown, the cached
 * home data (JSON) and the family-account and AI-content switches.
 */
public enum HomeworkPreference implements PreferenceUtils2.PreferenceItem {
    HOME_ENGLISH_ENLIGHTEN_SHOW(true),
    HOME_JGW_ESSAY_CORRECT_RECORD_ERROR_BUBBLE_SHOW(false),
    HOME_PAGE_POEM_MARK_HAS_SHOW(null),
    KEY_APP_ACTIVE_INFO(""),
    KEY_FAMILY_ACCOUNT_CHILD_GUIDE_SHOWED(false),
    KEY_FAMILY_ACCOUNT_COLLAPSED(false),
    KEY_FAMILY_ACCOUNT_HIDDEN(false),
    KEY_JGW_DATA_DHOME(null),
    KEY_JGW_NEW_ANIM_TIME(0L),
    KEY_JGW_NEW_TIPS(false),
    KEY_UGC_PUBLISH_AI_SWITCH(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    HomeworkPreference(Object defaultValue) {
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
        return "HomeworkPreference";
    }
}
