/*
 * Preference-key enum whose single constant, KEY_FAVORITE_LAST_CHOOSE_TYPE, defaults to 0 and is
 * read and written through PreferenceHelper under the namespace "FavoritePreference".
 */
package com.baidu.homework.activity.favorite.helper;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 收藏
 */
public enum FavoritePreference implements PreferenceUtils.PreferenceItem {
    /**
     * The 0 is autoboxed to an Integer, which is the value getDefaultValue hands back when nothing
     * has been stored.
     */
    KEY_FAVORITE_LAST_CHOOSE_TYPE(0);
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    FavoritePreference(Object dft) {
        this.defaultValue = dft;
    }

    @Override
    public Object get(Class cls) {
        Object result = PreferenceHelper.getPreferenceValue(this, cls);
        return result;
    }

    @Override
    public Object get() {
        // The no-argument form passes a null class, leaving the value's type to PreferenceHelper.
        return get(null);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "FavoritePreference";
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }
}
