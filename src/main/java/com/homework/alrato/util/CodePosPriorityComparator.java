/*
 * Sorts CodePos objects by their priority field, lowest first.
 */
package com.homework.alrato.util;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

public final class CodePosPriorityComparator<T> implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int compare(Object obj, Object obj2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 30709, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Integer.compare cannot overflow the way subtraction can. For priorities 2 and 5 it
        // returns -1, so priority 2 sorts first. Objects that are not CodePos throw
        // ClassCastException.
        return Integer.compare(((CodePos) obj).priority, ((CodePos) obj2).priority);
    }
}
