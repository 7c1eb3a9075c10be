/*
 * Preference keys kept under the "ThirdPartyPreference" namespace. Five string keys default to an
 * empty string and LOGIN_TYPE defaults to the integer 0. Reads and writes go through the static
 * helpers of the newsearchv3 model PreferenceHelper, passing the key itself.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.utils.PreferenceHelper;

public enum ThirdPartyPreference implements PreferenceHelper.PreferenceItem {

    WX_CODE(""),//微信code
    WX_STATE(""),
    QQ_ACCESS_TOKEN(""),
    QQ_OPEN_ID(""),
    QQ_EXPIRES_IN(""),
    LOGIN_TYPE(0);//登陆方式

    private Object mDefaultValue;

    ThirdPartyPreference(Object defaultValue) {
        mDefaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "ThirdPartyPreference";
    }

    @Override
    public Object getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public Object get() {
        // A null class lets the helper pick the value's type itself.
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public void set(Object value) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, value);
    }

}
