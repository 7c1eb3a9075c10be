/*
 * Enumerates the keys of the debug screen's preferences, each with a default whose type, string,
 * boolean, int or long, matches how it is read. Reads and writes go through PreferenceHelper, and
 * every key shares the DebugSharePreference namespace.
 */
package com.baidu.homework.debug;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum  DebugSharePreference implements PreferenceUtils2.PreferenceItem{

    KEY_ENV_LIST(""),
    KEY_LASTFROM(false),
    KEY_TIPS(false),
    KEY_WEB_URL(""),
    KEY_WEB_CACHE_URL(""),
    KEY_ROUTER(""),
    KEY_PIGAI_DEBUG(0),
    /**
     * Unlike KEY_PIGAI_DEBUG, which defaults to an int 0, this key's default is a long 0.
     */
    KEY_IS_DEBUG(0L),
    KEY_WEB_DEBUG(false),
    KEY_AD_GDT_DEBUG(false),
    KEY_UE_TOOLS_DEBUG(false),
    KEY_ENABLE_TEST_LOG(false),

    KEY_INSTANT_TRACKER(false),
    KEY_INSTANT_TRACKER_URL(""),

    KEY_SAFE_URL_WHITE(true),

    ;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    private DebugSharePreference(Object object) {
        this.defaultValue = object;
    }

    @Override
    public Object get() {
        // Passing null instead of a class leaves it to PreferenceHelper to decide how to read the
        // value.
        return PreferenceHelper.getPreferenceValue(this, null);
    }

    @Override
    public void set(Object item) {
        PreferenceHelper.setPreferenceValue(this, item);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object getDefaultValue() {
        // Returns the object given to the constructor, for example false for KEY_TIPS and an empty
        // string for KEY_ROUTER.
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "DebugSharePreference";
    }
}
