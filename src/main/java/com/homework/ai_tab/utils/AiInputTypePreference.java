/*
 * Enumerates stored settings, each carrying its own default value, under one namespace. Reads and
 * writes go to the search module's PreferenceHelper, which receives the constant itself.
 */
package com.homework.ai_tab.utils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum AiInputTypePreference implements PreferenceHelper.PreferenceItem {
    BOTTOM_TAG(null),
    BOTTOM_COLLEGE_TAG(null),
    AI_FIRST_CLICK(0L),
    AI_SEARCH_HISTORY_TAB_SELECTED(false),
    AI_FIRST_CLICK_IS_SHOWED(false),
    AI_ENGLISH_WORDS_PATH(""),
    AI_DRAW_RATIO(""),
    IS_VOICE_TYPE(true),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as Object, so a default can be null, a long, a boolean or a string; BOTTOM_TAG and
     * BOTTOM_COLLEGE_TAG default to null.
     */
    private Object defaultValue;

    AiInputTypePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        // A null type leaves the conversion to PreferenceHelper.
        return get(null);
    }

    @Override
    public String getNameSpace() {
        // Every constant returns the same simple class name, so all of them share one namespace.
        return AiInputTypePreference.class.getSimpleName();
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public void set(Object value) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override
    public Object get(Class type) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, type);
    }
}
