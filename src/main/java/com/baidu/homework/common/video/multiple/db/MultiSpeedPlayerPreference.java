package com.baidu.homework.common.video.multiple.db;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Video player state in the "MultiSpeedPlayerPreference" namespace: feedback tags, VIP layer show
 * counts, play progress and the rating prompt.
 */
public enum MultiSpeedPlayerPreference implements PreferenceUtils2.PreferenceItem {
    KEY_FEEDBACK_NEW_TAG(""),
    KEY_LAYER_EXPIRE_TIME(0L),
    KEY_LAYER_RENEW_SHOW_NUM(0),
    KEY_LAYER_SPLIT_SHOW_NUM(0),
    KEY_LAYER_TIME(0L),
    KEY_LAYER_VIDEO_CARD_SHOW_NUM(0),
    KEY_PLAY_VIDEO_INFO(""),
    KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY(0),
    KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME(""),
    KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN(false),
    KEY_USER_RATE_GUIDE_SHOW(false),
    KEY_VIDEO_PLAY_TIME(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    MultiSpeedPlayerPreference(Object defaultValue) {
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
        return "MultiSpeedPlayerPreference";
    }
}
