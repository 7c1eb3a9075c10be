/*
 * Acts as one Kotlin Function0 for several unrelated lazy values, chosen by the kind given at
 * construction. Kinds 0 to 2 build an ImpShareWxAppletCardAction, build an AlbumCollection or
 * return SearchAIHelper's lazy state. Any other kind yields a List: Robust's PatchProxy is asked
 * first and a loaded patch's list wins, otherwise an empty ArrayList is returned.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.internal.model.AlbumCollection;
import com.dradenor.camera.util.SearchAIHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import ad.click.BridaNoConfig;

public final class PluginCollectionSupplier implements Function0 {
    // Selects which value invoke() produces.
    public final int kind;

    public PluginCollectionSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ImpShareWxAppletCardAction();
            case 1:
                return new AlbumCollection();
            case 2:
                return SearchAIHelper.initLazyState();
            default:
                // Every kind outside 0 to 2, negative ones included, lands here.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, BridaNoConfig.changeQuickRedirect, true, 24251, new Class[0], List.class);
                if (proxyResult.isSupported) {
                    return (List) proxyResult.result;
                }
                return new ArrayList();
        }
    }
}
