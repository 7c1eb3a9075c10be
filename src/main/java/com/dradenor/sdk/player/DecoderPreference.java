/*
 * Declares a single preference key, KEY_VIDEO_DECODER_INFO, whose default value is an empty
 * string, for use through PreferenceUtils2.PreferenceItem. Reads and writes delegate to
 * PreferenceHelper with the enum constant itself as the key. The namespace is the enum's class
 * name unless a patch proxy supplies another value.
 */
package com.dradenor.sdk.player;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum DecoderPreference implements PreferenceUtils2.PreferenceItem {
    KEY_VIDEO_DECODER_INFO("");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the value passed to the constructor; getDefaultValue returns it as is.
     */
    private Object defaultValue;

    private DecoderPreference(Object obj) {
        this.defaultValue = obj;
    }

    @Override
    public Object get(Class type) {
        return PreferenceHelper.getPreferenceValue(this, type);
    }

    @Override
    public Object get() {
        // The no-argument read passes a null type to the typed read.
        return get(null);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52066, new Class[0], String.class);
        // Falls back to the fully qualified enum class name whenever the proxy reports it did not
        // handle the call.
        return proxy.isSupported ? (String) proxy.result : DecoderPreference.class.getName();
    }

    @Override
    public void set(Object obj) {
        PreferenceHelper.setPreferenceValue(this, obj);
    }
}
