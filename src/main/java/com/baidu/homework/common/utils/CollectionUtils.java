/*
 * Removes null elements from a collection in place, walking it with its own iterator so that each
 * removal goes through Iterator.remove.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 移除集合中的null对象
     */
    public static <T> void removeNulls(Collection<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 20724, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty collection is left as it is; otherwise, for example, [a, null, b, null]
        // becomes [a, b]. The collection must support iterator removal.
        if (list != null && list.size() != 0) {
            Iterator<T> i = list.iterator();
            while (i.hasNext()) {
                if (i.next() == null) {
                    i.remove();
                }
            }
        }
    }
}
