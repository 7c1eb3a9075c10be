/*
 * Enum of preference keys with one entry, read and written through PreferenceHelper under the
 * namespace SearchAbPreference. get() is get(Class) with a null type. getDefaultValue returns the
 * object given to the constant's constructor.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum SearchAbPreference implements PreferenceUtils2.PreferenceItem {
    SEARCH_BIZ_INPUT_AB_KEYS("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    private SearchAbPreference(Object object) {
        this.defaultValue = object;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class type) {
        return PreferenceHelper.getPreferenceValue(this, type);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SearchAbPreference";
    }

    @Override
    public void set(Object object) {
        PreferenceHelper.setPreferenceValue(this, object);
    }
}
