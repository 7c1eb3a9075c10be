/*
 * Defines preference keys for experiment settings, each with a default: the bucket index defaults
 * to -2 and the other four are string keys. Reads and writes go to the PreferenceHelper in the
 * search model package, which receives the enum constant itself, and every key reports the
 * namespace "ABTestPreference".
 */
package com.baidu.homework.activity.index.abtest;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum ABTestPreference implements PreferenceHelper.PreferenceItem {
    KEY_ABTEST_BUCKETINDEX(-2),
    KEY_VOICE_SEARCH_TYPE(""),
    KEY_INDEX_VIP_TAB_TYPE(""),
    KEY_PIC_MANY_SEARCH(""),
    KEY_PIGAI_WHOLE_STAGE("");
    
    public static final String ABTestPreference = "ABTestPreference";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    private ABTestPreference(Object value) {
        this.defaultValue = value;
    }

    @Override
    public Object get() {
        // The no-argument form passes null as the class and leaves the value type to the helper.
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "ABTestPreference";
    }

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }
}
