/*
 * Kotlin Function2 that casts both arguments to CodePos and returns ComparatorUtil.compare for
 * them, boxed.
 */
package com.homework.fastad.strategy;

import com.homework.alrato.model.CodePos;
import com.homework.alrato.strategy.ComparatorUtil;

import kotlin.jvm.functions.Function2;

public final class CodePosCompareFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComparatorUtil.compare((CodePos)obj, (CodePos)obj2);
    }
}
