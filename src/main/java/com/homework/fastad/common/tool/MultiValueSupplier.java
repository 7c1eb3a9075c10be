package com.homework.fastad.common.tool;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import collect.MapUtils;
import com.baidu.homework.base.Pair2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * One class supplies several unrelated values chosen by type, so the class of the returned object
 * depends on the type it was built with.
 */
public final class MultiValueSupplier implements Function0 {
    public final int type;

    public MultiValueSupplier(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, LazyDefaults.changeQuickRedirect, true, 28995, new Class[0], Map.class);
                if (result.isSupported) {
                    return (Map) result.result;
                }
                // This table differs from MapValueSupplier's: here the pairs are 1,"1" / 3,"2" /
                // 2,"3" / 4,"4".
                return MapUtils.mapOf(new Pair2<>(1, "1"), new Pair2<>(3, "2"), new Pair2<>(2, "3"), new Pair2<>(4, "4"));
            }
            case 1:
                return "adReq:请求服务端队列异常";
            // Kind 2, the cache checker's lazy instance, stands inline in CacheTimeChecker (its
            // companion's checker by lazy); nothing builds kind 2 here.
            case 2:
                throw new UnsupportedOperationException("CacheTimeChecker keeps its lazy instance inline");
            // The other kinds were SegmentSeekBarView's lazy values, which that view keeps inline
            // (its by lazy fields); nothing builds them here.
            default:
                throw new UnsupportedOperationException("SegmentSeekBarView keeps its lazy values inline");
        }
    }
}
