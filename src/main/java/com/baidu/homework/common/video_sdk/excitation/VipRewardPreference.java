package com.baidu.homework.common.video_sdk.excitation;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Daily reward-video counts and the time of the last counted show, per entrance.
 */
public enum VipRewardPreference implements PreferenceUtils2.PreferenceItem {
    KEY_REWARD_STORAGE_PREVIEW(0),
    KEY_REWARD_STORAGE_PREVIEW_LAST_TIME(0L),
    KEY_REWARD_STORAGE_SNAP_SEARCH(0),
    KEY_REWARD_STORAGE_SNAP_SEARCH_LAST_TIME(0L);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    VipRewardPreference(Object defaultValue) {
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
        return "VipRewardPreference";
    }
}
