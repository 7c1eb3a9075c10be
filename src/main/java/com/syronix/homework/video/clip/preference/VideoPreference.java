/*
 * Defines preference keys for the video feature, each an enum constant that carries its default
 * value. Reads and writes are delegated to the search module's PreferenceHelper under the
 * "VideoPreference" namespace.
 */
package com.syronix.homework.video.clip.preference;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;

public enum VideoPreference implements PreferenceHelper.PreferenceItem {

    /**
     * The default for this key is a Long zero rather than an int or a boolean.
     */
    KEY_UGC_TAB_FLOAT_VIEW_NEW_USER_CLOSE(0L);
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getDefaultValue returns this value exactly as it was given to the constant.
     */
    private final Object defaultValue;

    private VideoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override // com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem
    public String getNameSpace() {
        return "VideoPreference";
    }

    @Override // com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem
    public Object get(Class cls) {
        // This passes the constant itself and the requested class to the helper, which looks up
        // the stored value.
        return com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.getPreferenceValue(this, cls);
    }

    @Override // com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem
    public void set(Object obj) {
        com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper.setPreferenceValue(this, obj);
    }

    @Override // com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem
    public Object get() {
        // The no-argument form passes a null class to get(Class), so the helper alone decides the
        // type of the value it returns.
        return get(null);
    }

    @Override // com.baidu.homework.common.utils.PreferenceHelper.PreferenceItem
    public Object getDefaultValue() {
        return this.defaultValue;
    }


}
