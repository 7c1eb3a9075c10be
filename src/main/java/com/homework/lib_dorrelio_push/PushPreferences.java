/*
 * Preference keys for push registration state, each carrying its own default value; reads and
 * writes go to an external PreferenceHelper with the enum constant as the key, and all keys share
 * one namespace.
 */
package com.homework.lib_dorrelio_push;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum PushPreferences implements PreferenceHelper.PreferenceItem {
    PUSH_UMENG_REGISTER_TIME(-1L),//uMeng 注册时间
    PUSH_UMENG_REGISTERED_DEVICE_TOKEN(""),//已注册的手机唯一识别码
    PUSH_UMENG_DEVICE_TOKEN(""),//uMeng 注册成功的信息, 设备唯一识别码deviceToken
    PUSH_HONOUR_TOKEN("");//荣耀Token缓存

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The default returned by getDefaultValue. The register time defaults to a Long of -1 and the
     * three token keys default to empty strings.
     */
    private Object defaultObj;

    PushPreferences(Object defaultValue) {
        this.defaultObj = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "GameFeedPreferences";
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultObj;
    }

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Passes a null class, leaving the value type to PreferenceHelper.
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }
}
