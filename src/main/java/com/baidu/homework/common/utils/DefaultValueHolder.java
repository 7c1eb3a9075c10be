/*
 * Supplies a default string value, the device id held in DidHelper.deviceId, through the single
 * INSTANCE. A patch that handles the call through PatchProxy returns its own string instead.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.device2.DidHelper;

import org.jetbrains.annotations.NotNull;

public final class DefaultValueHolder {

    @NotNull
    public static final DefaultValueHolder INSTANCE = new DefaultValueHolder();

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public final String getDefaultValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20806, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return DidHelper.deviceId;
    }
}
