/*
 * Shows the soft keyboard for a view after posting to the view's message queue, but only if the
 * activity is not finishing by the time the post runs.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewPoster {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void postIfAlive(Activity activity, View view) {
        if (!PatchProxy.proxy(new Object[]{view, activity}, null, changeQuickRedirect, true, 15795, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported) {
            // A null view or activity makes this a no-op.
            if (view != null && activity != null) {
                // The 1 ms delay pushes the call to a later pass of the view's looper. That is why
                // the finishing check sits inside run, since the activity may close first.
                view.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15796, new Class[0], Void.TYPE).isSupported) {
                            if (!activity.isFinishing()) {
                                ActivityUtils.showSoftInput(activity, view);
                            }
                        }
                    }
                }, 1L);
            }
        }
    }
}
