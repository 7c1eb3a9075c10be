/*
 * Lazily produces a new ImpGetUserInfoAction for kind 0 and a List for any other kind. The list
 * branch defers to Robust's PatchProxy, so a loaded patch's list is returned when isSupported is
 * true; otherwise the result is an empty ArrayList.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ad.click.BridaNoConfig;

public final class PluginListSupplier implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginListSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ImpGetUserInfoAction();
            default:
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, BridaNoConfig.changeQuickRedirect, true, 24249, new Class[0], List.class);
                return proxyResult.isSupported ? (List) proxyResult.result : new ArrayList();
        }
    }
}
