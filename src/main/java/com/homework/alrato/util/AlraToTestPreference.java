/*
 * Preference keys for three settings, stored under the "AlraToTestPreference" namespace. Their
 * defaults have different types, so each read must ask for the matching class.
 */
package com.homework.alrato.util;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum AlraToTestPreference implements PreferenceHelper.PreferenceItem {
    /**
     * The default is the empty string.
     */
    FAST_AD_APP_ID(""),
    /**
     * The default is the string "all", not an empty value.
     */
    FAST_AD_ADN_ID("all"),
    /**
     * This default is a Boolean, unlike the two string defaults above.
     */
    FAST_AD_RDQA_SKIP(false);
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    AlraToTestPreference(Object obj) {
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
        return "AlraToTestPreference";
    }

    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Like the other preference enums, this passes a null class to PreferenceHelper.
        return get(null);
    }
}
