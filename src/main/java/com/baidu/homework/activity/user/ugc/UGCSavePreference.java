package com.baidu.homework.activity.user.ugc;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Saved drafts of the article editors, as JSON strings ("" when there is none): long and short
 * articles, and the short article written from a VIP question.
 */
public enum UGCSavePreference implements PreferenceUtils2.PreferenceItem {
    KEY_UGC_LONG_ARTICLE_NEW(""),
    KEY_UGC_SHORT_ARTICLE_NEW(""),
    KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION("");

    public static ChangeQuickRedirect changeQuickRedirect;
    private Object defaultValue;

    UGCSavePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object get() {
        return get(null);
    }

    @Override
    public Object get(Class cls) {
        return PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override
    public void set(Object value) {
        PreferenceHelper.setPreferenceValue(this, value);
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "UGCSavePreference";
    }
}
