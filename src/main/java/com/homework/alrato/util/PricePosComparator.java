/*
 * Comparator that puts the CodePos entries with the highest price first. Each compared object must
 * be a CodePos, or the cast throws.
 */
package com.homework.alrato.util;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class PricePosComparator<T> implements Comparator<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 30710,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // higher price first
        return Integer.compare(((CodePos) second).price, ((CodePos) first).price);
    }
}
