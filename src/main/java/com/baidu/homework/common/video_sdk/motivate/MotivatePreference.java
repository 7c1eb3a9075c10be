package com.baidu.homework.common.video_sdk.motivate;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Motivate-video state kept across launches: the home popup's exposure count, last exposure time
 * and the uid they were counted for, and the cached reward info and video config JSON.
 */
public enum MotivatePreference implements PreferenceUtils2.PreferenceItem {
    KEY_POPUP_EXPOSURE_COUNT(0),
    KEY_POPUP_LAST_EXPOSURE_TIME(0L),
    KEY_POPUP_FREQ_UID(0L),
    KEY_REWARD_INFO_JSON(""),
    KEY_MOTIVATE_VIDEO_JSON(""),
    KEY_QUOTA_CACHE_READY(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    MotivatePreference(Object defaultValue) {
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
        return "MotivatePreference";
    }
}
