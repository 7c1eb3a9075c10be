/*
 * Holds one search activity reference in a final field, with a static PatchProxy redirect slot for
 * the class.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * activity instance
     */
    public final AbstractSearchV2Activity activity;

    public ActivityHolder(AbstractSearchV2Activity activity) {
        this.activity = activity;
    }
}
