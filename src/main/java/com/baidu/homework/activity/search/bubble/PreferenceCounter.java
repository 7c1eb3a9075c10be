/*
 * Raises a stored integer preference by one while its current value is at most limit, so the
 * counter settles one above limit.
 */
package com.baidu.homework.activity.search.bubble;

import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PreferenceCounter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void incrementPreference(SearchPreference preference, int limit) {
        if (!PatchProxy.proxy(new Object[]{preference, new Integer(limit)}, null, changeQuickRedirect, true, 7820, new Class[]{SearchPreference.class, Integer.TYPE}, Void.TYPE).isSupported) {
            int count = PreferenceUtils2.getInt(preference);
            // Example with limit 3: stored values 0 through 3 each step up to 4, and later calls
            // leave 4 unchanged.
            if (count <= limit) {
                PreferenceUtils2.setInt(preference, count + 1);
            }
        }
    }
}
