/*
 * Theme wrapper used by background preloading whose layout inflater service is the
 * PreloadLayoutInflater in the shared one-element array, filled in after this wrapper is built.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.baidu.homework.base.CompositionCircleNewFragment.PreloadLayoutInflater;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InflaterContextWrapper extends ContextThemeWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreloadLayoutInflater[] holder;

    public InflaterContextWrapper(Context base, PreloadLayoutInflater[] holder) {
        super(base, 2131886454);
        this.holder = holder;
    }

    @Override // android.view.ContextThemeWrapper, android.content.ContextWrapper, android.content.Context
    public Object getSystemService(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 15687, new Class[]{String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so
        // LayoutInflater.from on this context gets the preload inflater rather than a new system
        // one.
        if ("layout_inflater".equals(name)) {
            return this.holder[0];
        }
        return super.getSystemService(name);
    }
}
