/*
 * Cancel handler for a dialog in RegisterSelectGradeActivity. When the dialog is cancelled, it
 * sends a CancelRequest event to the activity's view model and then dismisses the activity's
 * waiting dialog. Both steps are skipped when PatchProxy reports the call as supported.
 */
package com.baidu.homework.common.login.core;

import android.content.DialogInterface;

import com.meituan.robust.PatchProxy;

public final class SelectGradeCancelListener implements DialogInterface.OnCancelListener {
    public final RegisterSelectGradeActivity activity;

    public SelectGradeCancelListener(RegisterSelectGradeActivity registerSelectGradeActivity) {
        this.activity = registerSelectGradeActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        RegisterSelectGradeActivity registerSelectGradeActivity = this.activity;
        // The proxy check uses the activity's changeQuickRedirect with the static flag set, and
        // passes the activity as the first argument.
        if (!PatchProxy.proxy(new Object[]{registerSelectGradeActivity, dialogInterface}, null, RegisterSelectGradeActivity.changeQuickRedirect, true, 17001, new Class[]{RegisterSelectGradeActivity.class, DialogInterface.class}, Void.TYPE).isSupported) {
            registerSelectGradeActivity.getViewModel().handleEvent(SelectGradeViewModel.GradeEvent.CancelRequest.INSTANCE);
            registerSelectGradeActivity.loadingHelper.dismissWaitingDialog();
        }
    }
}
