/*
 * Static helpers that treat a null collection as empty; check is the negation of isEmpty.
 */
package com.baidu.homework.common.utils;

import java.util.Collection;
import java.util.Iterator;

/**
 * Null-safe collection checks.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** Whether the list has items. */
    public static boolean check(Collection<?> list) {
        return !isEmpty(list);
    }

    public static void removeNullItems(Collection<?> list) {
        if (list != null) {
            // Removal goes through the iterator so the loop stays valid while items are dropped; a
            // null collection is left alone.
            for (Iterator<?> it = list.iterator(); it.hasNext(); ) {
                if (it.next() == null) {
                    it.remove();
                }
            }
        }
    }
}
