package com.baidu.homework.activity.midario.utils;

import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Each constant is one stored preference with its own default; all of them share the
 * BookDetailPreference namespace, and reads and writes go through PreferenceHelper with the
 * constant itself as the key.
 */
public enum BookDetailPreference implements PreferenceUtils2.PreferenceItem {
    KEY_SHOW_COLLECT_GUIDE_DIALOG(false),
    /**
     * Unlike the other keys, this one defaults to null rather than false.
     */
    KEY_HAS_SHOW_VERSION_TAG(null),
    KEY_HAS_SHOW_SCROLL_GUIDE(false),
    KEY_HAS_SHOW_AI_ASSISTANT_TIP(false);

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once per constant in its constructor; no setter changes it.
     */
    private Object defaultValue;

    private BookDetailPreference(Object obj) {
        this.defaultValue = obj;
    }

    @Override
    public Object get() {
        // Reading without a type passes a null class to the typed get.
        return get(null);
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override // com.baidu.homework.common.utils.PreferenceUtils2.PreferenceItem
    @NonNull
    public String getNameSpace() {
        return "BookDetailPreference";
    }

    @Override
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue((PreferenceUtils2.PreferenceItem) this, obj);
    }

    @Override
    public Object get(Class cls) {
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue((PreferenceUtils2.PreferenceItem) this, cls);
    }
}
