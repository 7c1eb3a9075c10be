package com.homework.alrato.strategy;

import kotlin.jvm.functions.Function2;

public final class CodePosCompareFunction2 implements Function2 {
    /**
     * Its body was LayeredStrategy's lambda that Kotlin generated (chain$lambda$4), which source
     * can't name; LayeredStrategy keeps its ordering inline (its candidate queue, highest price
     * first). Nothing builds this class here.
     */
    public final Object invoke(Object obj, Object obj2) {
        throw new UnsupportedOperationException("chain$lambda$4 is a lambda Kotlin generated in LayeredStrategy");
    }
}
