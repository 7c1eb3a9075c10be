/*
 * Lazily yields one of five values by the kind chosen at construction: an ImpOpenWxKeFuAction, the
 * SelectionSpec singleton, SearchAIHelper's lazy value, a pixel radius or, for any other kind, a
 * BridaNoConfig.JsonTimer. The types differ, so each caller must cast the result to match the kind
 * it built.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.util.SearchAIHelper;

import kotlin.jvm.functions.Function0;

import ad.click.BridaNoConfig;
import app.display2.DisplayUtils;
import app.provider.SelectionSpec;

public final class PluginObjectSupplier implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginObjectSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ImpOpenWxKeFuAction();
            case 1:
                return SelectionSpec.InstanceHolder.INSTANCE;
            case 2:
                return SearchAIHelper.initLazyValue();
            // Kind 3 boxes the converted value as a Float, so callers must cast the result to
            // Float and not to Integer or Double.
            case 3:
                // The corner radius of the home feed's native ad card: 12 dp in pixels.
                return (float) DisplayUtils.dpToPx(AppContextHolder.getContext(), 12f);
            default:
                // A loaded Robust patch may supply the timer; otherwise each call builds a new
                // one.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, BridaNoConfig.changeQuickRedirect, true, 24257, new Class[0], BridaNoConfig.JsonTimer.class);
                if (proxyResult.isSupported) {
                    return (BridaNoConfig.JsonTimer) proxyResult.result;
                }
                return new BridaNoConfig.JsonTimer();
        }
    }
}
