package com.homework.alrato.util;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Ad aggregation state in the "AlraToPreference" namespace: the strategy config, frequency
 * limits, the compliance limit, the shake shield switch and cached ids.
 * Keys with a null default hold objects stored as JSON.
 */
public enum AlraToPreference implements PreferenceUtils2.PreferenceItem {
    AD_Compliance_LIMIT(false),
    AD_FREQUENCY_CONTROL(null),
    AD_POS_FREQUENCY_CONTROL(null),
    AD_STRATEGY_CONFIG(null),
    FAST_AD_ADN_ID(""),
    FAST_AD_APP_ID(""),
    FAST_AD_SHIELD_SHAKE(0),
    FAST_DYNAMICS_WATERFALL_MODEL(null),
    GROMORE_CODE_POS_PRICE_MAP(null),
    NO_COLD_SPLASH_AD_POS_LIST(null),
    SPLASH_API_SP_CACHE_BASE_INFO(null);

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Object defaultValue;

    AlraToPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) PreferenceHelper.getValue(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<?> cls) {
        return defaultValue == null && cls != null ? (T) PreferenceHelper.getObject(this, cls) : get();
    }

    @Override
    public <T> void set(T value) {
        PreferenceHelper.set(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "AlraToPreference";
    }
}
