/*
 * Enumerates notebook preference flags for PreferenceUtils2. Each flag defaults to false and is
 * read and written through PreferenceHelper, with the constant itself passed as the key. The
 * namespace is the enum's simple class name, cached in one static field shared by all constants.
 */
package com.baidu.homework.activity.notebook.helper;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum NotebookPreference implements PreferenceUtils2.PreferenceItem {
    KEY_NOTEBOOK_GESTURE_SHOWED(false),
    KEY_WRONG_DETAIL_GESTURE_SHOWED(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned unchanged by getDefaultValue; both constants use Boolean false.
     */
    private Object defaultValue;
    /**
     * The cache is static, so every constant reports the same namespace string.
     */
    static String namespace;

    private NotebookPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public Object get() {
        // Passes a null class, leaving PreferenceHelper to decide how to type the stored value.
        return get(null);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5135,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Computed lazily on the first call and reused afterwards; the value is
        // "NotebookPreference".
        if (namespace == null) {
            namespace = this.getDeclaringClass().getSimpleName();
        }
        return namespace;
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }
}
