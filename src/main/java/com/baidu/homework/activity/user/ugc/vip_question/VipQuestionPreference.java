package com.baidu.homework.activity.user.ugc.vip_question;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * VIP question state in the "VipQuestionPreference" namespace: the chosen question type tags and
 * whether the guide was shown.
 */
public enum VipQuestionPreference implements PreferenceUtils2.PreferenceItem {
    KEY_QUESTION_TYPE_TAG(""),
    KEY_VIP_GUIDE_SHOW(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    VipQuestionPreference(Object defaultValue) {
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
        return "VipQuestionPreference";
    }
}
