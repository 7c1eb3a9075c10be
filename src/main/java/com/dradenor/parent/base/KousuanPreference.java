/*
 * Three boolean preference keys, each defaulting to false, read and written through
 * PreferenceHelper under the shared "CommonPreference" namespace, with the enum constant itself
 * passed as the key.
 */
package com.dradenor.parent.base;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum KousuanPreference implements PreferenceUtils2.PreferenceItem {
    KOU_SUAN_PRINTER_CHINESE_SWITCH(false),

    KEY_KS_PRACTICE_CHINESE_XUEPINYIN(false),
    KEY_KS_HOME_PAGE_TOP_SINGLE(false),

    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    KousuanPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override
    public Object getDefaultValue() {
        // Returns the value each constant was declared with; all three constants here declare
        // Boolean false.
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }
}
