/*
 * Each constant is a boolean key, false by default, read and written through PreferenceHelper
 * under the namespace returned below. get() and get(Class) differ only in the class handed to
 * PreferenceHelper.
 */
package com.baidu.homework.base;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Permission prompt state in the "PermissionPreference" namespace: whether the camera tip was
 * shown, and which permissions the user refused for good.
 */
public enum PermissionPreference implements PreferenceUtils2.PreferenceItem {

    CAMERA_PERMISSION_TIPPED(false),
    INIT_PERMISSION_ALWAYS_DENY3(false),
    INIT_PERMISSION_STORAGE_ALWAYS_DENY(false),
    PERMISSION_CAMERA_ALWAYS_DENY(false),
    PERMISSION_RECORD_VIDEO_ALWAYS_DENY(false),
    ;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed Object because PreferenceItem allows defaults of any type; every constant here passes
     * false.
     */
    private Object defaultValue;

    private PermissionPreference(Object object) {
        this.defaultValue = object;
    }

    @Override
    public Object get() {
        // Passing null as the class leaves the value's type to PreferenceHelper, while get(Class)
        // passes the requested class.
        return PreferenceHelper.getPreferenceValue(this, null);
    }

    @Override
    public void set(Object item) {
        PreferenceHelper.setPreferenceValue(this, item);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PermissionPreference";
    }
}
