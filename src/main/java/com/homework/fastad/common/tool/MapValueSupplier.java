package com.homework.fastad.common.tool;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import collect.MapUtils;
import com.baidu.homework.base.Pair2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A zero-argument supplier whose result depends on type. Type 0 gives the Map behind
 * LazyDefaults.lazyAdConfig.
 */
public final class MapValueSupplier implements Function0 {
    public final int type;

    public MapValueSupplier(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28993, new Class[0], Map.class);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                return MapUtils.mapOf(new Pair2<>(1, "0"), new Pair2<>(3, "1"), new Pair2<>(2, "2"), new Pair2<>(4, "5"));
            }
            // The other kinds were SegmentSeekBarView's lazy values, which that view keeps inline
            // (its by lazy fields); nothing builds them here.
            default:
                throw new UnsupportedOperationException("SegmentSeekBarView keeps its lazy values inline");
        }
    }
}
