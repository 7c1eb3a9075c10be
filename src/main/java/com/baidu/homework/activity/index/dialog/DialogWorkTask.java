/*
 * A Task whose work ends the wrapped SchemeLaunchDialog by calling its finish listener with false;
 * when and on which thread work runs is decided by whoever schedules it.
 */
package com.baidu.homework.activity.index.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.Task;
import app.brivadex.SchemeLaunchDialog;

public final class DialogWorkTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SchemeLaunchDialog dialog;

    public DialogWorkTask(SchemeLaunchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void work() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3792, new Class[0], Void.TYPE).isSupported) {
            SchemeLaunchDialog schemeLaunchDialog = this.dialog;
            // The listener is read when work runs, and a null listener makes work a no-op.
            DialogTaskFinishListener dialogTaskFinishListener = schemeLaunchDialog.listener;
            if (dialogTaskFinishListener != null) {
                dialogTaskFinishListener.onTaskFinished(schemeLaunchDialog, false);
            }
        }
    }
}
