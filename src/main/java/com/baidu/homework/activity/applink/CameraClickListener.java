/*
 * Handles the camera button on the link screen. It logs an APPLINK_TO_CAMERA event, attaching the
 * activity's src when one was given, then opens IndexActivity.
 */
package com.baidu.homework.activity.applink;

import android.view.View;

import com.baidu.homework.activity.index.IndexActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public final class CameraClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplinkActivity activity;

    public CameraClickListener(ApplinkActivity applinkActivity) {
        this.activity = applinkActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16, new Class[]{View.class}, Void.TYPE).isSupported) {
            // src is read at click time, so it reflects the latest link, including one delivered
            // through onNewIntent. This screen is not finished here.
            String str = this.activity.src;
            if (str != null) {
                StatisticsLogger.logEvent("APPLINK_TO_CAMERA", str);
            } else {
                StatisticsLogger.logEvent("APPLINK_TO_CAMERA");
            }
            this.activity.startActivity(IndexActivity.createIntent(this.activity));
        }
    }
}
