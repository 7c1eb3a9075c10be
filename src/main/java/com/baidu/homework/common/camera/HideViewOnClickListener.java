/*
 * A click handler that hides the FrameLayout given at construction and logs a PS_N64_0_2 event
 * with a uid value from UserIdHelper.
 */
package com.baidu.homework.common.camera;

import android.view.View;
import android.widget.FrameLayout;

import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideViewOnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FrameLayout targetView;

    public HideViewOnClickListener(FrameLayout frameLayout) {
        this.targetView = frameLayout;
    }

    @Override
    public final void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16223, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // View.GONE, so the frame also stops taking layout space.
        this.targetView.setVisibility(View.GONE);
        // The event is logged on every unpatched click, even when the frame was already hidden,
        // because visibility is not checked first.
        StatisticsLogger.logEvent("PS_N64_0_2", "uid", UserIdHelper.buildUid("", new StringBuilder()));
    }
}
