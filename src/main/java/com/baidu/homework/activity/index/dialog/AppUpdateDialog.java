/*
 * Dialog task with the fixed id 10008 whose show2 asks ApiCore to check for an app update, passing
 * the device model and the current grade. Results go to an UpdateCheckCallback that holds this
 * task and the activity, and failures go to an AdDialogRequestErrorListener that holds this task.
 */
package com.baidu.homework.activity.index.dialog;

import android.app.Activity;
import android.os.Build;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import app.brivadex.UpdateCheckCallback;

import org.jetbrains.annotations.NotNull;

public final class AppUpdateDialog extends DialogTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppUpdateDialog() {
        super(10008);
    }

    @Override
    public final void show2(@NotNull IndexActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 3825, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // Nothing is displayed here: show2 returns once the check is started, and the two
            // listeners decide what follows.
            ApiCore.getInstance().checkAppUpdate(BaseApplication.getApplication(), Build.MODEL, GradeHelper.getCurrentGrade(), new UpdateCheckCallback(this, activity), new AdDialogRequestErrorListener(this));
        }
    }
}
