package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.homework.fastad.common.tool.LazyDefaults;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import ad.dialog.AdDialogTask;
import app.dialog2.DialogFactory;
import kotlin.jvm.functions.Function0;

/* Shared supplier; caseId selects which call site it serves. */
public final class DeferredValueSupplier implements Function0 {
    public final int caseId;

    /**
     * caseId 0 supplies an NPSReportNewUtil, 1 a Map, and any other value a DialogFactory. Each
     * call builds a new object unless a proxy supplies one.
     */
    public DeferredValueSupplier(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                PatchProxyResult npsProxy = PatchProxy.proxy(new Object[0], null, HPImageHolder.changeQuickRedirect, true, 23584, new Class[0], NPSReportNewUtil.class);
                if (npsProxy.isSupported) {
                    return (NPSReportNewUtil) npsProxy.result;
                }
                return new NPSReportNewUtil();
            case 1:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28990, new Class[0], Map.class);
                if (proxy.isSupported) {
                    return (Map) proxy.result;
                }
                // The four entries are built in the order shown, keyed 1, 3, 2, 4.
                return kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(Integer.valueOf(1), "0"), new kotlin.Pair<>(Integer.valueOf(3), "1"), new kotlin.Pair<>(Integer.valueOf(2), "2"), new kotlin.Pair<>(Integer.valueOf(4), "5"));
            // caseId 2 was the player's fallback domain map; the player builds it itself, so
            // nothing builds caseId 2 here.
            default:
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], null, AdDialogTask.changeQuickRedirect, true, 22524, new Class[0], DialogFactory.class);
                if (proxy2.isSupported) {
                    return (DialogFactory) proxy2.result;
                }
                return new DialogFactory();
        }
    }
}
