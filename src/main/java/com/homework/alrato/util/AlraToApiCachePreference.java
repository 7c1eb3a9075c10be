/*
 * A preference key with a single constant, stored under the "AlraToApiCachePreference" namespace.
 * Reads and writes go through the search-package PreferenceHelper, with this constant as the key.
 */
package com.homework.alrato.util;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.alrato.cache.ApiSpCacheModel;
import com.meituan.robust.ChangeQuickRedirect;

public enum AlraToApiCachePreference implements PreferenceHelper.PreferenceItem {
    /**
     * The ApiSpCacheModel is created once, when the enum is initialized. Every getDefaultValue
     * call then returns that same instance, so changing it changes the default for all readers.
     */
    FAST_AD_SPLASH_CACHE(new ApiSpCacheModel());
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    AlraToApiCachePreference(Object obj) {
        this.defaultValue = obj;
    }

    /**
     * Passes the requested class straight to PreferenceHelper, which does the lookup and the
     * typing.
     */
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @NonNull
    public String getNameSpace() {
        return "AlraToApiCachePreference";
    }

    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Passes null as the class and leaves type handling to PreferenceHelper.
        return get(null);
    }
}
