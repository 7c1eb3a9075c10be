package com.baidu.homework.common.camera;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Camera state in the "CameraPreference" namespace: which mode guides were shown, whether the device
 * info was sent, and how often the meet dialog showed.
 */
public enum CameraPreference implements PreferenceUtils2.PreferenceItem {
    CAMERA_PREVIEW_SHOW_AI_DIAGNOSE_TIP(false),
    CAMERA_PREVIEW_SHOW_CORRECT_ALL_TIP(false),
    CAMERA_PREVIEW_SHOW_CORRECT_TIP(false),
    CAMERA_PREVIEW_SHOW_ESSAY_CORRECT_TIP(false),
    CAMERA_PREVIEW_SHOW_TAKE_PAPER_TIP(false),
    CAMERA_PREVIEW_SHOW_WIRING_TIP(false),
    CAMERA_PREVIEW_SHOW_WRONG_TIP(false),
    KEY_CAMERA_DEVICE_INFO_SENDED(false),
    KEY_MEET_DIALOG_SHOW(0);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    CameraPreference(Object defaultValue) {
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

    /** The stored value, read as get() does. */
    public Object getValue() {
        return PreferenceHelper.getValue(this);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CameraPreference";
    }
}
