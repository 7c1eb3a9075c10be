/*
 * Raw Comparator that forwards each pair, together with its CodePosCompareFunction, to
 * ComparatorUtil.compareWith, so the ordering is whatever that function returns for two CodePos
 * values.
 */
package com.homework.fastad.strategy;

import com.homework.alrato.strategy.ComparatorUtil;

import java.util.Comparator;

public final class CodePosSortComparator implements Comparator {

    public final CodePosCompareFunction compareFunction;

    public CodePosSortComparator(CodePosCompareFunction codePosCompareFunction) {
        this.compareFunction = codePosCompareFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparatorUtil.compareWith(obj, obj2, this.compareFunction);
    }
}
