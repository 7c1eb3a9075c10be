/*
 * Ends an AdDialogTask whose network request failed by calling the task's finish listener with
 * false as the second argument. Nothing happens when the task has no listener.
 */
package com.baidu.homework.activity.index.dialog;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogLoadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdDialogTask dialog;

    public DialogLoadErrorListener(AdDialogTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (!PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 3782, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            AdDialogTask adDialogTask = this.dialog;
            // The exception is never inspected, so every kind of failure ends the task the same
            // way. The listener is read when the error arrives, so one set after the request
            // started is still used.
            DialogTaskFinishListener dialogTaskFinishListener = adDialogTask.listener;
            if (dialogTaskFinishListener != null) {
                dialogTaskFinishListener.onTaskFinished(adDialogTask, false);
            }
        }
    }
}
