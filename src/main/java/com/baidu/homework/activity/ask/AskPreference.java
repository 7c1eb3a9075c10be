/*
 * Defines the "Ask" preference keys. Each enum constant names one stored value and carries its
 * default. Reads and writes are delegated to PreferenceHelper, and every constant shares the
 * namespace returned by getNameSpace. The type of each default (Boolean, Integer, Long or String)
 * is what getDefaultValue returns to that helper.
 */
package com.baidu.homework.activity.ask;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum AskPreference implements PreferenceUtils2.PreferenceItem {
    KEY_NEED_PLAY_SOUND(false),
    /**
     * The literal types differ: this default is an Integer 0, while KEY_SHOW_CARE and
     * KEY_ACTIVATE_TIME default to Longs (0L and -1L).
     */
    KEY_ASK_QUESTION_TIMES(0),
    KEY_SHOW_CARE(0L),
    KEY_SLIDER_PRIORITY_LIST(""),
    KEY_ACTIVATE_TIME(-1L),
    KEY_FEED_GUIDE_SHOWED(false),
    KEY_GUIDE_TAB_MOVE_SHOWED(false),
    KEY_FIRST_OPEN(true),
    KEY_HOMEPAGE_TAB_LIST(""),
    KEY_AD_SEARCH_RESULT_LAST_LINK(""),
    KEY_AD_SEARCH_RESULT_CLOSED(false),
    KEY_GUIDE_SHOWED(false),
    KEY_HOME_PAGE_GUIDE_SHOWED(false),
    KEY_FEED_GUIDE_MOVE_QUESTIONSVOICE_SHOWED(false),
    KEY_REFRESH_GUIDE_SHOWED(false),
    KEY_HOMEWORK_GUIDE_SHOWED(false),
    KEY_HOMEWORK_GUIDE_SHOWED_OK(false),
    KEY_HOMEWORK_IMG_SLIDE_SHOW(false),
    KEY_SHENGAOANDTOUGAO_GUIDE_SHOWED(false),
    KEY_FEED_KNOWLEDGE_LINKED("");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per constant by its constructor argument and never reassigned.
     */
    private Object defaultValue;

    AskPreference(Object obj) {
        this.defaultValue = obj;
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public String getNameSpace() {
        // One namespace for all constants, so entries are told apart only by constant name within
        // it.
        return "AskPreference";
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public Object get() {
        // Passes a null class, leaving the choice of value type to PreferenceHelper.
        return get(null);
    }
}
