package com.baidu.homework.activity.web.actions;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.feature.home.pages.feed.header.adapter.DFunctionAreasPagerAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.BridaNoConfig;
import ui.ToastUtil;

import java.util.ArrayList;
import java.util.List;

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
                PatchProxyResult areasResult = PatchProxy.proxy(new Object[0], null,
                        DFunctionAreasPagerAdapter.changeQuickRedirect, true, 23178, new Class[0], List.class);
                // Without a patch, every call returns a new empty list.
                return areasResult.isSupported ? (List) areasResult.result : new ArrayList<>();
            default:
                PatchProxyResult handlerResult = PatchProxy.proxy(new Object[0], null, BridaNoConfig.changeQuickRedirect,
                        true, 24241, new Class[0], Handler.class);
                // Without a patch, each call creates a new Handler bound to the main looper, so
                // its work runs on the UI thread.
                return handlerResult.isSupported ? (Handler) handlerResult.result : new Handler(Looper.getMainLooper());
        }
    }
}
