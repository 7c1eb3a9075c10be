package com.dradenor.camera.statics;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Camera SDK state in the "CameraSDKPreference" namespace: whether the camera permission was
 * ever requested, so a permission never asked is not taken as permanently denied.
 */
public enum CameraSDKPreference implements PreferenceUtils2.PreferenceItem {
    CAMERA_HAS_REQUEST_CAMERA_PERMISSION(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    CameraSDKPreference(Object defaultValue) {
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
        return get();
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
        return "CameraSDKPreference";
    }
}
