/*
 * Returns a lazily created object as a Kotlin Function0. Type 0 yields a new DialogFactory and any
 * other type yields a new NPSReportNewUtil, unless the PatchProxy hook supplies the object
 * instead.
 */
package com.baidu.homework.activity.midario.utils;

import app.dialog2.DialogFactory;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ActivityCallback implements Function0 {
    public final int type;

    public ActivityCallback(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // The hook is registered against MidaRioDownloadHelper's changeQuickRedirect, so a
                // patch there can return its own DialogFactory. When isSupported is false, a fresh
                // instance is built on every invoke.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, MidaRioDownloadHelper.changeQuickRedirect, true, 10311, new Class[0], DialogFactory.class);
                return result.isSupported ? (DialogFactory) result.result : new DialogFactory();
            }
            // Every type other than 0, including negative values, takes this branch.
            default: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, HPVideoHolder.changeQuickRedirect, true, 23646, new Class[0], NPSReportNewUtil.class);
                return result.isSupported ? (NPSReportNewUtil) result.result : new NPSReportNewUtil();
            }
        }
    }
}
