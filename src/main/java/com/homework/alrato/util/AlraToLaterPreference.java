package com.homework.alrato.util;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ad state kept across launches in the "AlraToLaterPreference" namespace: ad-free info, reward
 * results and feedback counts.
 * Keys with a null default hold objects stored as JSON.
 */
public enum AlraToLaterPreference implements PreferenceUtils2.PreferenceItem {
    AD_FREE_INFO(null),
    AD_REWARD_FAILED_INFO(null),
    AD_REWARD_NOVICE_BENEFITS_INFO(null),
    FEED_BACK_INFO(null);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    AlraToLaterPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) PreferenceHelper.getValue(this);
    }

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
        return "AlraToLaterPreference";
    }
}
