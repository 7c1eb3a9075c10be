/*
 * Handles user actions on an image popup built from an activity-layer campaign. The main action
 * (onCancel here) resolves a click target, passes it to ADXClickHelper, closes the popup, reports
 * the owning task finished and logs an event. The close button only closes, reports finished and
 * logs a different event. Both paths read dialogHost and listener from the owning task at click
 * time and skip each step whose value is null. Image load success needs no action.
 */
package com.baidu.homework.activity.index.dialog;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.net.model.v1.ParentActivityActivitylayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;
import app.dialog2.DialogFactory;
import ui.dialog.ImageListener;
import app.stat2.StatisticsLogger;

public final class ActivityPopupListener implements ImageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ParentActivityActivitylayer activityLayer;
    public final IndexActivity activity;
    public final AdDialogTask dialog;

    public ActivityPopupListener(ParentActivityActivitylayer activityLayer, IndexActivity activity, AdDialogTask dialog) {
        this.activityLayer = activityLayer;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCancel() {
        // When isSupported is true, a Robust patch has already handled the call, so the original
        // body is skipped; every method in this package uses the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ParentActivityActivitylayer activityLayer = this.activityLayer;
        // linkUrlPop is the default target, and only urlType 3 replaces it with the jump-params
        // path.
        String data = activityLayer.linkUrlPop;
        // mini program links carry their target in the jump params
        if (activityLayer.urlType == 3) {
            data = activityLayer.wxaJumpParams.path;
        }
        // The click context gets source code 8 and the resolved target, and the flag that
        // isPreClickHandled returns is not used here.
        new ADXClickHelper.ClickContext(this.activity, 8, data).isPreClickHandled();
        DialogTask dialogTask = this.dialog;
        DialogFactory dialogHost = dialogTask.dialogHost;
        if (dialogHost != null) {
            dialogHost.dismissDialog();
        }
        DialogTaskFinishListener dialogTaskFinishListener = dialogTask.listener;
        if (dialogTaskFinishListener != null) {
            // Passing true as the second argument reports a popup that was shown, unlike the false
            // sent by the failure listeners in this package.
            dialogTaskFinishListener.onTaskFinished(dialogTask, true);
        }
        // The campaign id is logged as text, so id 42 becomes "42", and this happens only after
        // the task has been reported finished.
        StatisticsLogger.logEvent("ERK_002", "campaignid", String.valueOf(activityLayer.id));
    }

    @Override
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogTask dialogTask = this.dialog;
        DialogFactory dialogHost = dialogTask.dialogHost;
        if (dialogHost != null) {
            dialogHost.dismissDialog();
        }
        DialogTaskFinishListener dialogTaskFinishListener = dialogTask.listener;
        if (dialogTaskFinishListener != null) {
            dialogTaskFinishListener.onTaskFinished(dialogTask, true);
        }
        // The close path logs ERK_003 rather than ERK_002, which keeps closes separate from
        // main-action taps with the same campaign id.
        StatisticsLogger.logEvent("ERK_003", "campaignid", String.valueOf(this.activityLayer.id));
    }

    @Override
    public final void onLoadImageSuccess() {
    }
}
