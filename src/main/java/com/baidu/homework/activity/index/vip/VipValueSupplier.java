/*
 * Supplies lazily read values chosen by a fixed case number: case 0 reads a static field at call
 * time, case 1 builds a small int-to-string map unless a patch answers, and case 2 delegates to
 * SegmentSeekBarView.
 */
package com.baidu.homework.activity.index.vip;

import com.homework.fastad.common.tool.LazyDefaults;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.ui.component.bottom.segment.widget.SegmentSeekBarView;

import collect.MapUtils;

import com.baidu.homework.base.Pair2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class VipValueSupplier implements Function0 {
    public final int caseId;

    public VipValueSupplier(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return ZhiboShowConfig.filterValue;
            case 1:
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28992, new Class[0], Map.class);
                if (proxy.isSupported) {
                    return (Map) proxy.result;
                }
                // Same contents as case 1 of VipInstanceFactory, with four entries where keys 2
                // and 4 share "2", though gated by a different patch id.
                return MapUtils.mapOf(new Pair2(1, "0"), new Pair2(3, "1"), new Pair2(2, "2"), new Pair2(4, "2"));
            case 2:
                return SegmentSeekBarView.initLazyValue();
            default:
                // Any other caseId throws UnsupportedOperationException rather than returning a
                // default.
                throw new UnsupportedOperationException("other caseIds stand inline in CsjBaseTemplate (mKeyedTagsField by lazy)");
        }
    }
}
