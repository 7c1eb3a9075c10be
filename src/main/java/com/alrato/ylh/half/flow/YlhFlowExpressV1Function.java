/*
 * Exposes YlhFlowExpressTemplateV1.handleIndex as a Kotlin one-argument function by casting its
 * argument to Integer.
 */
package com.alrato.ylh.half.flow;

import kotlin.jvm.functions.Function1;

public final class YlhFlowExpressV1Function implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return YlhFlowExpressTemplateV1.handleIndex((Integer) obj);
    }
}
