package com.baidu.homework.activity.midario.widget;

import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeCameraHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.base.Pair2;

import collect.MapUtils;

import java.util.Map;

import kotlin.jvm.functions.Function0;

import ad.click.ActivityLauncher;

/**
 * This is a lazy value source. which 0 was a paint, which BookDetailSeekBar builds inline; 1
 * gives a two-entry map keyed 2 and 1, and any other value gives a new ActivityLauncher on each
 * call.
 */
public final class ValueSupplier implements Function0 {
    public final int which;

    public ValueSupplier(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                throw new UnsupportedOperationException("case 0 stands inline in BookDetailSeekBar's lazy paint");
            case 1:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            KnowledgeCameraHolder.changeQuickRedirect, true, 23924, new Class[0], Map.class);
                    Map map;
                    // A PatchProxy result replaces the map, so a new map is built only when no
                    // such result is supported.
                    if (result.isSupported) {
                        map = (Map) result.result;
                    } else {
                        Pair2 first = new Pair2<>(2, 2131232124);
                        map = MapUtils.mapOf(first, new Pair2<>(1, 2131232125));
                    }
                    return map;
                }
            default:
                return new ActivityLauncher();
        }
    }
}
