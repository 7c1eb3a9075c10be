package com.homework.alrato.strategy;

import app.tips.LongDifference;
import app.tips.RecommendCardFactory;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * One comparator class with two modes, chosen by switching_field.
 */
public final class ComparatorWrapper implements Comparator {
    public final Function2 function;
    public final int switching_field;

    public ComparatorWrapper(Function2 function2, int i) {
        this.switching_field = i;
        this.function = function2;
    }

    public final int compare(Object obj, Object obj2) {
        int i = this.switching_field;
        Function2 function2 = this.function;
        // Any mode but 0 requires function to be a LongDifference, or the cast throws.
        switch (i) {
            // Mode 0 ordered code positions through LayeredStrategy's lambdas that Kotlin generated
            // (chain$lambda$4 behind CodePosCompareFunction2), which source can't name; LayeredStrategy
            // keeps its ordering inline (its candidate queue, highest price first). Nothing builds
            // mode 0 here.
            case 0:
                throw new UnsupportedOperationException("mode 0 is a lambda Kotlin generated in LayeredStrategy");
            default:
                LongDifference longDifference = (LongDifference) function2;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{longDifference, obj, obj2}, (Object) null, RecommendCardFactory.changeQuickRedirect, true, 1765, new Class[]{Function2.class, Object.class, Object.class}, Integer.TYPE);
                // When the result is a Long, intValue() keeps only its low 32 bits.
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : ((Number) function2.invoke(obj, obj2)).intValue();
        }
    }
}
