/*
 * Each constant is a key in the PlayerPreference namespace, and its default also sets the type it
 * is stored as: text, int, boolean or long. get and set pass reading and writing to
 * PreferenceHelper.
 */
package com.dradenor.sdk.player.ui.preference;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Player SDK state in the "PlayerPreference" namespace: feedback tags, play progress, the rating
 * prompt, the float ad's close time, the daily play-success count and the episode popup's time.
 */
public enum PlayerPreference implements PreferenceUtils2.PreferenceItem {
    KEY_FEEDBACK_NEW_TAG(""),
    KEY_PLAY_VIDEO_INFO(""),
    KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY(0),
    KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME(""),
    KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN(false),
    KEY_USER_RATE_GUIDE_SHOW(false),
    KEY_VIDEO_PLAY_TIME(0L),
    KEY_USER_CLOSE_FLOAT_AD_VIEW(0L),
    KEY_VIDEO_PLAY_SUCCESS_COUNT_DAY(""),
    KEY_XUANJI_POP_SHOW_TIME(0L);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    PlayerPreference(Object defaultValue) {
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
        // The value is read as an object of cls only when the default is null. Every constant here
        // has a non-null default, so this call takes the get() path.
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
        return "PlayerPreference";
    }
}
