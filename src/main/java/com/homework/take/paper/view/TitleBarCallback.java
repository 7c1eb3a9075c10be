package com.homework.take.paper.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Title bar listener of the paper editor's main view: back goes to the activity's back handling,
 * which first closes an open sub-view. The right side is a custom view whose text and icon have
 * their own click listeners, so the bar's own right click does nothing.
 */
public final class TitleBarCallback implements TitleBarHolder.TitleBarListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public TitleBarCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onRightClick() {
    }
}
