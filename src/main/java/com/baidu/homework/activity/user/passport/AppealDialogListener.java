/*
 * Reacts to the two buttons of the appeal confirmation dialog on ModifyPhoneIndexActivity. The
 * left button shows a non-cancellable waiting dialog and sends the appeal-abort request, whose
 * outcome AppealAbortCallback or AppealAbortErrorCallback handles; both of those dismiss that
 * waiting dialog. The right button only dismisses the confirmation dialog.
 */
package com.baidu.homework.activity.user.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.ApiCore;
import ui.ToastUtil;

/**
 * Dialog button click listener for the account appeal confirmation.
 */
public final class AppealDialogListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModifyPhoneIndexActivity activity;

    public AppealDialogListener(ModifyPhoneIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12170,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneIndexActivity activity = this.activity;
        // A second patch check, keyed to the activity, guards the request step, so a patch on the
        // activity can replace that step apart from this listener.
        if (PatchProxy.proxy(new Object[0], activity, ModifyPhoneIndexActivity.changeQuickRedirect, false, 12165,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.dialogHelper.showWaitingDialog(activity, activity.getString(2131821967), false);
        ApiCore.getInstance().userAppealAbort(activity, new AppealAbortCallback(activity), new AppealAbortErrorCallback(activity));
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12171,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.dialogHelper.dismissDialog();
    }
}
