package com.syronix.imp.splash;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Splash and home ad state in the "SplashPreference" namespace: the timings from the ad config, the
 * cached ad data (JSON), the video splashes already shown and the home ad dialog counters.
 */
public enum SplashPreference implements PreferenceUtils2.PreferenceItem {
    CACHE_DATA_VERSION(0),
    FOREGROUND_REQUEST_TIME(0),
    FOREGROUND_SHOWTIME(0),
    KEY_ADX_CACHE_DATA(null),
    KEY_INDEX_AD_DIALOG_FREQUENCY(0),
    KEY_INDEX_AD_DIALOG_SHOW_NUM(0),
    KEY_INDEX_AD_DIALOG_SHOW_TIMESTAMP(0L),
    KEY_ONCE_VIDEO_SPLASHES(null),
    KEY_SPLASH_APP_LAUNCH_TIMEOUT(0),
    KEY_SPLASH_DOWNLOAD_TIMEOUT(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    SplashPreference(Object defaultValue) {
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
        return "SplashPreference";
    }
}
