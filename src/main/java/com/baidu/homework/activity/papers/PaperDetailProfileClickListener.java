/*
 * Forwards any click on its view to PaperDetailActivity.loadProfile. The clicked view only feeds
 * the patch check, and the activity decides what loading the profile involves.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailProfileClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailProfileClickListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5416, new Class[]{View.class}, Void.TYPE).isSupported) {
            activity.loadProfile();
        }
    }
}
