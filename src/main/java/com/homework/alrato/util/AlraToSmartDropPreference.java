/*
 * A preference key with a single constant whose default is null, stored under the
 * "AlraToSmartDropPreference" namespace. Reads and writes go through the search-package
 * PreferenceHelper with this constant as the key.
 */
package com.homework.alrato.util;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum AlraToSmartDropPreference implements PreferenceHelper.PreferenceItem {
    /**
     * A null default means getDefaultValue gives callers nothing to fall back on, so readers must
     * check for null.
     */
    FAST_AD_SMART_DROP_DATA((Object) null);
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    AlraToSmartDropPreference(Object obj) {
        this.defaultValue = obj;
    }

    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @NonNull
    public String getNameSpace() {
        return "AlraToSmartDropPreference";
    }

    /**
     * Stores the given value under this constant via PreferenceHelper.
     */
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Same as get(null): the class argument is left to PreferenceHelper.
        return get(null);
    }
}
