/*
 * Handles the close action of the update dialog. It clears the showing flag, passes the status to
 * AppUpdateUtils with false, records the ignore time and dismisses the dialog. Only then does it
 * report the dialog task to the task manager, with true. Every field is set once in the
 * constructor and never reassigned.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.activity.index.DialogUpdateView;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.dradenor.api.entity.CheckAppUpdateStatus;

import app.dialog2.DialogFactory;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Close handler for the update dialog. It runs the same steps as the cancel and back-key paths,
 * but reports success.
 */
public final class UpdateDialogClickListener implements DialogUpdateView.UpdateDialogCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final CheckAppUpdateStatus updateStatus;
    public final DialogFactory upgradeCallback;
    /**
     * The dialog this listener closes; it must be non-null, because onDismissClick calls dismiss
     * on it without a check.
     */
    public final AlertDialog dialog;

    public final ZybDialogTaskManager.TaskCallback taskCallback;
    public final DialogTask dialogTask;

    public UpdateDialogClickListener(Activity activity, CheckAppUpdateStatus updateStatus, DialogFactory upgradeCallback,
                                     AlertDialog dialog, ZybDialogTaskManager.TaskCallback taskCallback,
                                     DialogTask dialogTask) {
        this.activity = activity;
        this.updateStatus = updateStatus;
        this.upgradeCallback = upgradeCallback;
        this.dialog = dialog;
        this.taskCallback = taskCallback;
        this.dialogTask = dialogTask;
    }

    /**
     * The flag, status and ignore time are all written before the dialog is dismissed, and the
     * task manager is notified last.
     */
    public final void onDismissClick() {
        AppUpdateUtils.isDialogShowing = false;
        AppUpdateUtils.handleUpdateStatus(updateStatus, false);
        // Stored in server-adjusted milliseconds, the same value the cancel path writes to this
        // key.
        PreferenceHelper.setLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME, TimeUtils.getServerDate().getTime());
        dialog.dismiss();
        // With no callback, the report step is skipped.
        if (taskCallback != null) {
            taskCallback.onTaskFinished(dialogTask, true);
        }
    }
}
