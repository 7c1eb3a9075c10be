/*
 * Keys for stored brand-ad preferences, each with its own default value and the shared namespace
 * BrandAdPreference. Reads and writes go through PreferenceHelper with the constant itself as the
 * key.
 */
package com.baidu.homework.common.ad;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

public enum BrandAdPreference implements PreferenceUtils2.PreferenceItem {
    AD_DOWNLOAD_MAP((Object) null),
    BRAND_PHOTOAD_SHOWNUM(0),
    BRAND_PHOTOAD_SHOWED(1);
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed per constant at declaration and returned by getDefaultValue.
     */
    private Object defaultValue;

    private BrandAdPreference(Object obj) {
        this.defaultValue = obj;
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "BrandAdPreference";
    }

    @Override
    public void set(Object obj) {
        PreferenceHelper.setPreferenceValue(this, obj);
    }

    /**
     * Reads without a target type by passing a null class to get(Class).
     */
    @Override
    public Object get() {
        return get((Class) null);
    }
}
