/*
 * Offers two ways to request the soft keyboard for a view. One posts the request to the view and
 * runs it one millisecond later through SystemUtils.showSoftInput with the activity; the other
 * asks the InputMethodManager directly and at once.
 */
package com.homework.take.paper.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.homework.common.utils.SystemUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KeyboardHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null view or activity returns before anything is posted; the runnable checks its captured
     * values again when it runs.
     */
    public static void hideSoftInputDelayed(final View view, final Activity activity) {
        if (PatchProxy.proxy(new Object[]{view, activity}, null, changeQuickRedirect, true, 22416, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view == null || activity == null) {
            return;
        }
        // Posting through the view defers the call until the view's message queue runs it, after
        // the current work on that thread.
        view.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22422, new Class[0], Void.TYPE).isSupported || view == null) {
                    return;
                }
                Activity hostActivity = activity;
                if (hostActivity != null) {
                    SystemUtils.showSoftInput(hostActivity, view);
                }
            }
        }, 1);
    }

    public static void showSoftInput(View view, Activity activity) {
        if (!PatchProxy.proxy(new Object[]{view, activity}, null, changeQuickRedirect, true, 22417, new Class[]{View.class, Activity.class}, Void.TYPE).isSupported && view != null && view.getContext() != null) {
            // The service is fetched from the view's own context; flags 0 requests the keyboard
            // with neither implicit nor forced options.
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(view, 0);
            }
        }
    }
}
