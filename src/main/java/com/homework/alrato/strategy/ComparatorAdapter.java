/*
 * Adapts a CodePosCompareFunction to a raw java.util.Comparator for places where a Comparator is
 * expected. Every comparison goes through ComparatorUtil.compareWith.
 */
package com.homework.alrato.strategy;

import com.homework.fastad.strategy.CodePosCompareFunction;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final CodePosCompareFunction comparator;

    public ComparatorAdapter(CodePosCompareFunction codePosCompareFunction) {
        this.comparator = codePosCompareFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparatorUtil.compareWith(obj, obj2, this.comparator);
    }
}
