/*
 * Keys for persisted paper-screen settings, each created with a default value of its own type.
 * Reads and writes go through the newsearchv3 PreferenceHelper under the "PapersPreference"
 * namespace.
 */
package com.dradenor.practice.paper;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum PapersPreference implements PreferenceHelper.PreferenceItem {
    PAPER_HOME_GRADE_ID(-1),
    PAPER_GESTURE_GUIDE(false),
    PAPER_DOWNLOAD_TIPS_SHOWED(false),
    READ_GUIDE_HAS_SHOWN(false),
    READ_EYE_GUIDE_HAS_SHOWN(false),
    READ_EYE_IS_SELECTED(true);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept as a plain Object because the defaults mix an Integer (-1) and Booleans;
     * getDefaultValue returns it unchanged.
     */
    private Object defaultValue;

    PapersPreference(Object obj) {
        this.defaultValue = obj;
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
        return "PapersPreference";
    }

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Passes a null class and leaves the value type up to PreferenceHelper.
        return get(null);
    }
}
