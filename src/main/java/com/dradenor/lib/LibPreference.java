package com.dradenor.lib;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * Settings of the base library: the request scheme, image format and server time offset.
 */
public enum LibPreference implements PreferenceHelper.PreferenceItem {
    /** Requests go over https unless the debug menu forced http for the day. */
    HTTPS(true),
    /** Day of the year on which http was forced; https comes back on any other day. */
    FORCE_HTTP_DAY(-1),
    /** Debug builds show network tips. */
    TIPS(false),
    /** Set from the server's version info. */
    USE_WEBP(false),
    GLIDE_SUPPORT_APNG(false),
    /** JSON array from the app config. */
    BLACK_LIST(""),
    /** Local clock minus server clock, in milliseconds. */
    KEY_LOCAL_TIME_OFFSET(0L);

    private final Object defaultValue;

    LibPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getValue(this);
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LibPreference";
    }
}
