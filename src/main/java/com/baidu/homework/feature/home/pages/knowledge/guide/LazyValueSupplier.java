/*
 * Supplies a lazily computed value chosen by type. Type 0 gives a Rect, taken from a Robust patch
 * when one is supported and otherwise a new empty Rect. Every other type gives the current network
 * status from CoreNetStatusAction.
 */
package com.baidu.homework.feature.home.pages.knowledge.guide;

import android.graphics.Rect;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.CoreNetStatusAction;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public final int type;

    public LazyValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            UserGuideView.Hole.changeQuickRedirect, true, 23824, new Class[0], Rect.class);
                    return result.isSupported ? (Rect) result.result : new Rect();
                }
            // Any nonzero type takes this branch.
            default:
                return CoreNetStatusAction.getNetworkStatus();
        }
    }
}
