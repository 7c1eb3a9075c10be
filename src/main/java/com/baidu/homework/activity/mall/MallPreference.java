/*
 * Preference keys for the mall: the five address fields that AddressActivity caches, a phone
 * number, and the ID of the last exchanged gift. Each constant keeps its own default value, an
 * empty string or -1, and hands storage to the search module's PreferenceHelper through set and
 * get. All keys report one shared namespace. Every entry except KEY_MALL_BUY_GID carries
 * AccountChangeCleaner.ResetOnLogout.
 */
package com.baidu.homework.activity.mall;

import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/** 本地存储 */
public enum MallPreference implements PreferenceHelper.PreferenceItem {

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_ADDRESS_NAME(""), //收货人

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_ADDRESS_PHONE(""), //手机号码

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_ADDRESS_POST(""),  //邮编

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_ADDRESS_DETAIL_ADDRESS(""),    //详细地址

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_ADDRESS_NOTE(""),  //备注

    @AccountChangeCleaner.ResetOnLogout
    KEY_MALL_PHONE_NUMBER(""),

    /**
     * Integer default, unlike the string entries above. ExchangeSuccessDialogListener writes it.
     */
    KEY_MALL_BUY_GID(-1),  //购买的礼品ID

    ;

    /**
     * Returned as-is by getDefaultValue, so its runtime type is String or Integer, depending on
     * the constant.
     */
    private Object defaultValue;

    MallPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * One static value shared by all constants, filled on the first getNameSpace call.
     */
    static String namespace;

    @Override
    public String getNameSpace() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4122, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = namespace;
        if (namespace == null) {
            result = getDeclaringClass().getSimpleName();
        }
        return namespace = result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get(Class clazz) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, clazz);
    }

    /**
     * Passes a null class, leaving the choice of type to PreferenceHelper.getPreferenceValue.
     */
    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }
}
