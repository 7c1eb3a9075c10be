/*
 * Adapts YlhFlowExpressTemplateV1.handleIndexPair to a Kotlin two-argument function by casting
 * both arguments to Integer.
 */
package com.alrato.ylh.half.flow;

import kotlin.jvm.functions.Function2;

public final class YlhFlowExpressV1BiFunction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return YlhFlowExpressTemplateV1.handleIndexPair((Integer) obj, (Integer) obj2);
    }
}
