package com.baidu.homework.activity.message;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Message and setting switches in the "MessagePreference" namespace. The notification switches are
 * on until the user's server settings say a kind is closed; eye protection is off until turned on.
 */
public enum MessagePreference implements PreferenceUtils2.PreferenceItem {
    IS_EYE_GROWTH_HOMEPAGE(true),
    IS_EYE_PROTECTION_MODE(false),
    IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME(true),
    IS_GUESS_PHOTOGRAPH(true),
    IS_PARENTAL_SUPERVISION_MODEL(false),
    IS_PERSONAL_RECOMMEND(true),
    IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION(true),
    IS_RECEIVE_ASK_MESSAGE_NOTIFICATION(true),
    IS_RECEIVE_EDIT_PLAN_NOTIFICATION(true),
    IS_RECEIVE_FUDAO_CHAT_NOTIFICATION(true),
    IS_RECEIVE_HOT_ARTICLE_NOTIFICATION(true),
    IS_RECEIVE_NEW_FRIEND_MESSAGE_NOTIFICATION(true),
    IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION(true),
    IS_RIGNGTONE_WHEN_NEW_MESSAGE(true),
    IS_SHOW_NOWIFI_UPLOAD_PICTURE_NOTIFICATION(true),
    KEY_FEED_SHOU_YE_SWITCH(0),
    LAST_NOTIFICATION_TIME(0L);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    MessagePreference(Object defaultValue) {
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
        return "MessagePreference";
    }
}
