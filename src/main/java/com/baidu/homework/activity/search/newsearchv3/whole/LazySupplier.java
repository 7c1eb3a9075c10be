/*
 * Kotlin Function0 whose type code picks what invoke returns: a new RectF, the SelectionSpec
 * holder instance, a fixed message string, or a Handler on the main Looper. Types 2 and 3 throw
 * UnsupportedOperationException instead of returning.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.CommunityMatisseActivity;
import com.syronix.lib_correct.action.CorrectImageUploadAction;

import app.home.floatview.IndexFloatController;
import app.provider.SelectionSpec;

import kotlin.jvm.functions.Function0;

public final class LazySupplier implements Function0 {
    public final int type;

    /**
     * The type is fixed at construction, so each instance always yields the same kind of value.
     */
    public LazySupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // A RectF supplied through PatchProxy is returned as is; otherwise each call
                // allocates a new empty RectF.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, BubbleDecorDrawer.changeQuickRedirect, true, 8738, new Class[0], RectF.class);
                return proxy.isSupported ? (RectF) proxy.result : new RectF();
            case 1:
                int i = CommunityMatisseActivity.DEFAULT_VALUE;
                // Returns the shared holder instance, so every type-1 call yields the same object.
                return SelectionSpec.InstanceHolder.INSTANCE;
            case 2:
                // Stands inline in CorrectImageUploadAction (its permission dialog's cancel lambda,
                // () -> null).
                throw new UnsupportedOperationException("CorrectImageUploadAction passes its own cancel lambda");
            // Stands inline in CustomLetteringShareAction (its lazies: shareManager, the channel map and
            // mDialogUtil).
            case 3:
                throw new UnsupportedOperationException("CustomLetteringShareAction keeps its lazies inline");
            case 4:
                // Returns the same string constant on every call.
                return "策略优化被服务端限制了，不可用";
            default:
                // The default covers type 5 and any unknown code. Without a PatchProxy result,
                // each call creates a new Handler bound to the main Looper, so a caller that needs
                // a single Handler must keep the first one.
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, IndexFloatController.changeQuickRedirect, true, 22357, new Class[0], Handler.class);
                return proxy2.isSupported ? (Handler) proxy2.result : new Handler(Looper.getMainLooper());
        }
    }
}
