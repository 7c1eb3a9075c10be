/*
 * Runs when the update dialog is cancelled. It clears the showing flag, passes the status to
 * AppUpdateUtils with false and stores the current time as the last ignore time. It then dismisses
 * the dialog and reports the dialog task to the task manager as finished with false.
 */
package com.baidu.homework.common.utils;

import android.content.DialogInterface;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.dradenor.api.entity.CheckAppUpdateStatus;

public final class UpdateCancelListener implements DialogInterface.OnCancelListener {
    public final CheckAppUpdateStatus updateStatus;
    public final ZybDialogTaskManager.TaskCallback taskCallback;
    public final DialogTask dialogTask;

    public UpdateCancelListener(CheckAppUpdateStatus updateStatus, ZybDialogTaskManager.TaskCallback taskCallback, DialogTask dialogTask) {
        this.updateStatus = updateStatus;
        this.taskCallback = taskCallback;
        this.dialogTask = dialogTask;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        AppUpdateUtils.isDialogShowing = false;
        AppUpdateUtils.handleUpdateStatus(updateStatus, false);
        // Uses server-adjusted time from TimeUtils, so the stored ignore time follows the synced
        // offset.
        PreferenceHelper.setLong(IndexPreference.KEY_VERSION_LAST_IGNORE_TIME, TimeUtils.getServerDate().getTime());
        dialog.dismiss();
        // taskCallback may be null; in that case no task is reported.
        if (taskCallback != null) {
            taskCallback.onTaskFinished(dialogTask, false);
        }
    }
}
