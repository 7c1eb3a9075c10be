package com.homework.alrato.strategy;

import com.homework.alrato.model.CodePos;

import kotlin.jvm.functions.Function2;

public final class CodePosCompareFunction2 implements Function2 {
    /**
     * Both arguments must be CodePos, or the casts throw ClassCastException.
     */
    public final Object invoke(Object obj, Object obj2) {
        return LayeredStrategy.chain$lambda$4((CodePos) obj, (CodePos) obj2);
    }
}
