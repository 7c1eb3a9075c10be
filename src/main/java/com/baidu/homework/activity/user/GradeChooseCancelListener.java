/*
 * Runs when the grade chooser's dialog is cancelled. It cancels the activity's pending AppRequest,
 * if there is one, and dismisses the waiting dialog.
 */
package com.baidu.homework.activity.user;

import android.content.DialogInterface;

import com.android.volley.AppRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GradeChooseCancelListener implements DialogInterface.OnCancelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserGradeChooseActivity activity;

    public GradeChooseCancelListener(UserGradeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10855,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        UserGradeChooseActivity activity = this.activity;
        AppRequest request = activity.request;
        // request is null when nothing has been started. In that case only the waiting dialog is
        // dismissed.
        if (request != null) {
            request.cancel();
        }
        activity.progressDialog.dismissWaitingDialog();
    }
}
