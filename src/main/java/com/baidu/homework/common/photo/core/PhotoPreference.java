/*
 * Enum of photo-screen preference keys, each carrying its default value. Reads and writes go
 * through PreferenceHelper with the constant itself as the key, under a namespace taken from the
 * enum's simple name.
 */
package com.baidu.homework.common.photo.core;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum PhotoPreference implements PreferenceUtils2.PreferenceItem {
    /**
     * Carries AccountChangeCleaner's ResetOnLogout marker.
     */
    @AccountChangeCleaner.ResetOnLogout
    KEY_PHOTO_ROTATE_OBJECT(null),
    KEY_PHOTO_SHOW_GUIDE(true),
    KEY_PHOTO_FINISH_SHOW_GUIDE(false),
    KEY_PHOTO_BLUR_IMAGES(null),
    ;
    private Object defaultValue;

    public static ChangeQuickRedirect changeQuickRedirect;

    private PhotoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get(Class type) {
        return PreferenceHelper.getPreferenceValue(this, type);
    }

    @Override
    public Object get() {
        // Passes a null type, which leaves the value type to PreferenceHelper.
        return get(null);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    /**
     * Shared by all constants and filled on first call. Every constant resolves to the same name,
     * "PhotoPreference", so an unsynchronized race only recomputes an identical value.
     */
    static String namespace;

    @Override
    public String getNameSpace() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19134, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (namespace == null) {
            namespace = getDeclaringClass().getSimpleName();
        }
        return namespace;
    }
}
