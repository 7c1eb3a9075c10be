package com.baidu.homework.activity.web.actions;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.AdxClickHandler;
import collect.CollectionUtils2;
import com.homework.alrato.util.ComplianceChecker;
import shared.SharedObject;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value by type 0 to 2; any other type gets a new AdxClickHandler on each call.
 */
public final class AppListSupplier implements Function0 {
    public final int type;

    public AppListSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new paper.download.PdfRecordSaver();
            case 1:
                PatchProxyResult packagesResult = PatchProxy.proxy(new Object[0], null, ComplianceChecker.changeQuickRedirect, true, 30359, new Class[0], List.class);
                if (packagesResult.isSupported) {
                    return (List) packagesResult.result;
                }
                // Without a patch, a fixed list of eight package names is returned.
                return CollectionUtils2.listOf(new String[]{"com.bly.dkplat", "com.by.chaos", "com.lbe.parallel", "com.excelliance.dualaid", "com.lody.virtual", "com.qihoo.magic", "com.dual.dualgenius", "com.jiubang.commerce.gomultiple"});
            case 2:
                // The shared singleton instance, not a new object per call.
                return SharedObject.INSTANCE;
            default:
                return new AdxClickHandler();
        }
    }
}
