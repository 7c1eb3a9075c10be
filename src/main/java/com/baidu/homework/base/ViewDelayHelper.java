/*
 * Shows the soft keyboard for a view by posting a task to that view with a 1 ms delay, so it runs
 * later from the view's message queue rather than inside the caller.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.utils.SystemUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDelayHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void runWhenAttached(final View view, final Activity activity) {
        if (PatchProxy.proxy(new Object[]{view, activity}, null, changeQuickRedirect, true, 13326, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view or activity makes the call do nothing.
        if (view != null && activity != null) {
            view.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    // The activity may have begun finishing during the delay; the keyboard is then
                    // not shown.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13327, new Class[0], Void.TYPE).isSupported && !activity.isFinishing()) {
                        SystemUtils.showSoftInput(activity, view);
                    }
                }
            }, 1);
        }
    }
}
