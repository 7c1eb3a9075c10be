/*
 * Declares preference entries, each carrying the default value given to its constant. Reads and
 * writes are not done here: get and set hand the constant itself to the static PreferenceHelper in
 * the search model package, which is a different class from the common utils PreferenceHelper
 * whose PreferenceItem interface this enum implements. getNameSpace returns one fixed namespace
 * shared by every entry.
 */
package com.baidu.homework.feature.home.data.local;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * Preference keys stored under the "HPModePreference" namespace.
 */
public enum HPModePreference implements PreferenceHelper.PreferenceItem {

    /**
     * Each constant's argument becomes its default: null for the JGW data entries, false for the
     * flags, and a long zero for the animation time.
     */
    KEY_JGW_DATA(null),
    KEY_JGW_DATA_BHOME_NEW(null),
    KEY_JGW_DATA_CHOME_NEW(null),
    KEY_JGW_DATA_CHOME_PLANB_NEW(null),
    KEY_JGW_DATA_DHOME_NEW(null),
    KEY_JGW_DATA_DHOME(null),
    KEY_JGW_NEW_TIPS(false),
    KEY_JGW_NEW_ANIM_TIME(0l),
    KEY_JGW_NEW_INSTALL_REQUESTED(false),
    KEY_BIG_JGW_SHOW_GUIDE(false),
    KEY_LIST_ITEM_GUIDE(false),
    KEY_LIST_SCROLL_GUIDE(false);

    public static ChangeQuickRedirect changeQuickRedirect;

    private Object defaultValue;

    HPModePreference(Object obj) {
        defaultValue = obj;
    }

    @Override
    public Object get(Class type) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, type);
    }

    @Override
    public Object get() {
        // A null type leaves the choice of value type to PreferenceHelper.
        return get((Class) null);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getNameSpace() {
        return "HPModePreference";
    }

    @Override
    public void set(Object value) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, value);
    }
}
