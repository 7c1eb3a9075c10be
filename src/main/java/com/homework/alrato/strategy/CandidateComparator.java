/*
 * Orders bid candidates by ascending sortKey for any sorting call that takes a Comparator.
 */
package com.homework.alrato.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/**
 * 按 sortKey 升序比较竞价候选。
 */
public final class CandidateComparator implements Comparator<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object obj1, Object obj2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj1, obj2}, this, changeQuickRedirect, false, 30124, new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Integer.compare cannot overflow the way subtraction could; e.g. sortKey 3 against 7
        // gives a negative result, so 3 sorts first. Arguments that are not BidCandidate throw
        // ClassCastException.
        return Integer.compare(((BidTask.BidCandidate) obj1).sortKey, ((BidTask.BidCandidate) obj2).sortKey);
    }

}
