/*
 * Handles the back key on the app-update dialog by leaving the app entirely. On a back event with
 * repeat count 0, it clears the update-dialog flag and passes the update status to
 * AppUpdateUtils.handleUpdateStatus with false. It then sends the user to the home screen in a new
 * task and kills its own process.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.dradenor.api.entity.CheckAppUpdateStatus;

public final class ExitOnBackKeyListener implements DialogInterface.OnKeyListener {
    public final Activity activity;
    public final CheckAppUpdateStatus updateStatus;

    public ExitOnBackKeyListener(CheckAppUpdateStatus updateStatus, Activity activity) {
        this.updateStatus = updateStatus;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppUpdateUtils.isDialogShowing = false;
            AppUpdateUtils.handleUpdateStatus(updateStatus, false);
            // 回到桌面并结束进程
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Other keys fall through to the dialog's default handling.
        return false;
    }
}
