/*
 * Declares the device-id preference key with an empty-string default, stored under the
 * "DevicePreference" namespace; reads and writes go through PreferenceHelper with this constant as
 * the key.
 */
package com.baidu.device.utils;

import com.baidu.homework.common.utils.PreferenceHelper;

/**
 * Settings of the device id: the last device id handed out.
 */
public enum DevicePreference implements PreferenceHelper.PreferenceItem {
    KEY_DEVICE_ID("");

    private final Object defaultValue;

    DevicePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        // cls is ignored, so get() and get(cls) return the same PreferenceHelper value.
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
        return "DevicePreference";
    }
}
