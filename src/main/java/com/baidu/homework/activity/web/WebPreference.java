/*
 * Defines web-page preference keys whose values are read and written through PreferenceUtils2
 * under one fixed namespace, each constant giving its default through getDefaultValue.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Preferences of the web pages. Each constant carries its default value.
 */
public enum WebPreference implements PreferenceUtils2.PreferenceItem {
    VIDEO_PLAY_GUIDE(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    WebPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public Object get(Class cls) {
        // The requested class is ignored, so this returns the same value as get().
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public void set(Object value) {
        PreferenceUtils2.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // A literal rather than the enum's simple name, so it stays the same if the enum is
        // renamed.
        return "WebPreference";
    }
}
