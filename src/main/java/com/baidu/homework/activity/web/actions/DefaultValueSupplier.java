package com.baidu.homework.activity.web.actions;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.BridaNoConfig;
import ui.ToastUtil;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value by type 0 or 1; any other type gets a Handler.
 */
public final class DefaultValueSupplier implements Function0 {
    public final int type;

    public DefaultValueSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The dialog util of ZybDirectPrintAction.
                return new ToastUtil();
            case 1:
                // Type 1 was the page list's lazy, which DFunctionAreasPagerAdapter keeps inline
                // (pageViews); nothing builds type 1 here.
                throw new UnsupportedOperationException("type 1 is kept inline in DFunctionAreasPagerAdapter");
            default:
                PatchProxyResult handlerResult = PatchProxy.proxy(new Object[0], null, BridaNoConfig.changeQuickRedirect,
                        true, 24241, new Class[0], Handler.class);
                // Without a patch, each call creates a new Handler bound to the main looper, so
                // its work runs on the UI thread.
                return handlerResult.isSupported ? (Handler) handlerResult.result : new Handler(Looper.getMainLooper());
        }
    }
}
