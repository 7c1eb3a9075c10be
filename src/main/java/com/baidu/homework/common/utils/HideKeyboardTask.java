/*
 * Defers hiding the soft keyboard of an activity's window, for example by posting it to a handler.
 * The manager and activity are captured at construction and used when run() is called. Patches
 * registered on ActivityUtils' redirect can take over the call.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.PatchProxy;

public final class HideKeyboardTask implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final Activity activity;

    public HideKeyboardTask(InputMethodManager inputMethodManager, Activity activity) {
        this.inputMethodManager = inputMethodManager;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        InputMethodManager inputMethodManager = this.inputMethodManager;
        Activity activity = this.activity;
        // The redirect and id belong to ActivityUtils, so this task is patched through that class,
        // not through a redirect of its own.
        if (PatchProxy.proxy(new Object[]{inputMethodManager, activity}, null, ActivityUtils.changeQuickRedirect, true, 21524, new Class[]{InputMethodManager.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The decor view's token identifies the activity's whole window, and flag 0 asks to hide
        // the keyboard whether or not it was shown implicitly.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
