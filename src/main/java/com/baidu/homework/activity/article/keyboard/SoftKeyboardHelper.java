/*
 * Asks SystemUtils.showSoftInput to show the keyboard for the given view and activity. The call is
 * posted one millisecond later on the view's message queue rather than made in the current pass.
 * The Javadoc says this stops the keyboard from failing to appear in some cases.
 */
package com.baidu.homework.activity.article.keyboard;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.utils.SystemUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoftKeyboardHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 防止软键盘在某些情况下无法弹出问题
     */
    public static void hideKeyboardDelayed(final View anchor, final Activity activity) {

        // Returns without scheduling anything when either argument is null or when PatchProxy
        // reports the call as handled.
        if (PatchProxy.proxy(new Object[]{anchor, activity}, null, changeQuickRedirect, true, 32, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported || anchor == null || activity == null) {
            return;
        }

        anchor.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (anchor != null && activity != null) {
                    SystemUtils.showSoftInput(activity, anchor);
                }
            }
        }, 1);
    }
}
