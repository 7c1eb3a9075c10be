/*
 * Passes clicks on the video screen's back control to the activity's handleBack, unless a patch
 * takes over the click first.
 */
package com.baidu.homework.activity.web;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VideoBackClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final VideoPlayActivity activity;

    public VideoBackClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13534, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All back handling is done by the activity, and this listener holds no state besides that
        // reference.
        activity.handleBack();
    }
}
