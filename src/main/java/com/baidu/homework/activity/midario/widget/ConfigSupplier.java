/*
 * Lazily supplies a configuration map as a Kotlin Function0 chosen by which. For nonzero values,
 * invoke() first offers the call to PatchProxy as a static call with no receiver, and returns its
 * Map when it reports isSupported. Otherwise it builds the map from Pair2 entries with
 * MapUtils.mapOf.
 */
package com.baidu.homework.activity.midario.widget;

import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeJgwHolder;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.base.Pair2;

import collect.MapUtils;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * which 0 was the answer paint, which BookDetailSeekBar builds inline. Any other value gives a
 * map from keys 1, 2, 5, 6 and 7 to resource ids, rebuilt on each call.
 */
public final class ConfigSupplier implements Function0 {
    public final int which;

    public ConfigSupplier(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                // With which 0, the first invoke() throws, so callers must not build this supplier
                // with 0.
                throw new UnsupportedOperationException("case 0 stands inline in BookDetailSeekBar's lazy answerPaint");
            default:
                {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                            KnowledgeJgwHolder.changeQuickRedirect, true, 23934, new Class[0], Map.class);
                    Map map;
                    if (result.isSupported) {
                        map = (Map) result.result;
                    } else {
                        // Keys are the small integers shown, and values pass through unchanged;
                        // adding a key means adding one more Pair2 to the mapOf call.
                        Pair2 first = new Pair2<>(1, 2131233601);
                        Pair2 second = new Pair2<>(2, 2131234326);
                        Pair2 third = new Pair2<>(5, 2131233374);
                        Pair2 fourth = new Pair2<>(6, 2131232858);
                        map = MapUtils.mapOf(first, second, third, fourth, new Pair2<>(7, 2131233653));
                    }
                    return map;
                }
        }
    }
}
