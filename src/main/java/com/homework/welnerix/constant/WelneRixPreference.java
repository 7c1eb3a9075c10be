/*
 * Preference keys under the WelneRixPreference namespace; each key carries a default value and
 * passes its reads and writes to the shared preference helper.
 */
package com.homework.welnerix.constant;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum WelneRixPreference implements PreferenceUtils2.PreferenceItem {
    /**
     * Guide flag with a default value of true.
     */
    SHOW_GUIDE(true);

    public static ChangeQuickRedirect changeQuickRedirect;

    private Object defaultValue;

    WelneRixPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // This fixed namespace is shared by every constant of the enum.
        return "WelneRixPreference";
    }

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Reads without a target class by passing null to get(Class).
        return get(null);
    }
}
