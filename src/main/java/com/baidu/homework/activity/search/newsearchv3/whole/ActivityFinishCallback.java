/*
 * Handles a boolean result for NewV2PicManySearchActivity. A true result starts the search request
 * and a false one closes the activity, unless the Robust PatchProxy redirect reports support, in
 * which case neither runs.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Continues the search when the result is true, otherwise finishes the activity.
 */
public final class ActivityFinishCallback implements ResultCallback {
    public final NewV2PicManySearchActivity activity;

    public ActivityFinishCallback(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(Object o) {
        // The cast assumes o is a Boolean, so null throws before anything runs. The flag is kept
        // as 1 or 0 so it can be boxed as a Byte for a proxy slot declared boolean.
        int granted = ((Boolean) o).booleanValue() ? 1 : 0;
        ChangeQuickRedirect changeQuickRedirect = NewV2PicManySearchActivity.changeQuickRedirect;
        Byte grantedArg = new Byte((byte) granted);
        Object[] args = new Object[2];
        NewV2PicManySearchActivity activity = this.activity;
        args[0] = activity;
        args[1] = grantedArg;
        if (PatchProxy.proxy(args, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8867,
                new Class[]{NewV2PicManySearchActivity.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Only a non-zero flag, meaning a true result, reaches startSearchRequest; every other
        // path ends in finish.
        if (granted != 0) {
            activity.startSearchRequest();
            return;
        }
        activity.finish();
    }
}
