/*
 * Preference keys for PreferenceHelper, each holding a default value. All keys share one
 * namespace, which is resolved on first lookup and cached in a static field.
 */
package com.homework.searchai.utils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum SearchAIPreference implements PreferenceHelper.PreferenceKey {
    KEY_SP_SDK_VERSION("");

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private Object defaultValue;

    private SearchAIPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21728, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getDeclaringClass returns the enum type even for constants with their own bodies. The
        // first call stores the name, so later calls reuse it.
        String name = namespace == null ? this.getDeclaringClass().getSimpleName() : namespace;
        namespace = name;
        return name;
    }
}
