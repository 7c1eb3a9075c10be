/*
 * Sorts followed composition question items by subtracting their follow times. A Robust hot patch
 * can replace the comparison.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.model.v1.Compquestionfollowlist;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Comparator;

/* Orders items by follow time, newest first. */
public final class FollowTimeComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int compare(Object obj, Object obj2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, obj2}, this, changeQuickRedirect, false, 2836, new Class[]{Object.class, Object.class}, Integer.TYPE);
        // obj2 minus obj puts later times first: obj 300 and obj2 500 give 200, so obj sorts after
        // obj2. Both arguments must be Compquestionfollowlist.ListItem.
        return result.isSupported ? ((Integer) result.result).intValue() : ((Compquestionfollowlist.ListItem) obj2).followTime - ((Compquestionfollowlist.ListItem) obj).followTime;
    }
}
