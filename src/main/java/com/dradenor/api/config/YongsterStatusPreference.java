/*
 * An enum used as a preference key with one entry, KEY_YONGSTER_STATUS, whose default value is -1.
 * Reads and writes are handed to PreferenceHelper with the enum constant itself as the key. The
 * namespace that groups its stored values is the enum's simple class name, worked out on first use
 * and kept in a static field.
 */
package com.dradenor.api.config;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum YongsterStatusPreference implements PreferenceUtils2.PreferenceItem {
    KEY_YONGSTER_STATUS(-1);

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    /**
     * Set once by the constructor and returned by getDefaultValue; for the one constant it holds
     * the boxed Integer -1.
     */
    private Object defaultValue;

    private YongsterStatusPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get(Class enumClass) {
        return PreferenceHelper.getPreferenceValue(this, enumClass);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        // If the patch proxy reports that it handles this call, its result is returned and the
        // namespace is neither computed nor cached.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42032, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = namespace;
        if (str == null) {
            str = getDeclaringClass().getSimpleName();
        }
        namespace = str;
        return str;
    }

    @Override
    public void set(Object obj) {
        PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override
    public Object get() {
        // Delegates to get(Class) with a null enum class, so PreferenceHelper receives no class
        // hint.
        return get(null);
    }
}
