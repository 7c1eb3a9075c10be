/*
 * Holds one final reference to an AbstractSearchV2Activity, set once in the constructor; the class
 * has no behavior of its own.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityHolder2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AbstractSearchV2Activity activity;

    public ActivityHolder2(AbstractSearchV2Activity activity) {
        this.activity = activity;
    }
}
