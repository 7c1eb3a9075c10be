/*
 * Error listener for the exercise screen's network requests: on any failure it only closes the
 * activity's waiting dialog, with no toast or retry, so the user is not left behind a spinner.
 */
package com.baidu.homework.activity.word.recite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ExerciseErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RecitationWordExerciseActivity activity;

    public ExerciseErrorListener(RecitationWordExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 14926, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        RecitationWordExerciseActivity activity = this.activity;
        ToastUtil dialogHelper = activity.dialogHelper;
        // The helper may be unset or already hidden; both cases are skipped instead of dismissing
        // again.
        if (dialogHelper != null && dialogHelper.isShowing()) {
            this.activity.dialogHelper.dismissWaitingDialog();
        }
    }
}
