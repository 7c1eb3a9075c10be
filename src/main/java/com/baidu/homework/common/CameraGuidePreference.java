/*
 * The single key holds a string, empty by default, read and written through PreferenceUtils2 under
 * the namespace returned below.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The camera demo guide's configuration (JSON from the server) in the "CameraGuidePreference"
 * namespace.
 */
public enum CameraGuidePreference implements PreferenceUtils2.PreferenceItem {
    KEY_CAMERA_DEMO_CONFIG("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    CameraGuidePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return PreferenceUtils2.getValue(this);
    }

    @Override
    public Object get(Class cls) {
        // The requested class is ignored, so both getters return PreferenceUtils2.getValue's
        // result unchanged.
        return get();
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
        return "CameraGuidePreference";
    }
}
