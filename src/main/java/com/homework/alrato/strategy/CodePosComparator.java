/*
 * Comparator adapter that hands every comparison to LayeredStrategy.compareBy along with the
 * stored function.
 */
package com.homework.alrato.strategy;

import java.util.Comparator;

public final class CodePosComparator implements Comparator {
    public final CodePosCompareFunction2 function;

    public CodePosComparator(CodePosCompareFunction2 codePosCompareFunction2) {
        this.function = codePosCompareFunction2;
    }

    public final int compare(Object obj, Object obj2) {
        return LayeredStrategy.compareBy(obj, obj2, this.function);
    }
}
