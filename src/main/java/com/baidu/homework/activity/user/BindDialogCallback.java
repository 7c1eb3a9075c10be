/*
 * Receives the outcome of the phone-binding dialog owned by BindPhonePopupHelper. A successful
 * bind closes the dialog and reports true through the helper's result callback, while a cancel
 * only closes the dialog and reports nothing. Both paths read the helper's dialogHelper and
 * resultCallback fields, which may be null and are checked before use.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.activity.user.bind.BindDialogView;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dialog2.DialogFactory;

public final class BindDialogCallback implements BindDialogView.BindDialogListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindPhonePopupHelper owner;

    public BindDialogCallback(BindPhonePopupHelper bindPhonePopupHelper) {
        this.owner = bindPhonePopupHelper;
    }

    @Override // com.baidu.homework.activity.user.bind.BindDialogView.BindDialogListener
    public final void onBindSuccess(String phone) {
        if (PatchProxy.proxy(new Object[]{""}, this, changeQuickRedirect, false, 10641, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        BindPhonePopupHelper bindPhonePopupHelper = this.owner;
        DialogFactory dialogHelper = bindPhonePopupHelper.dialogHelper;
        if (dialogHelper != null) {
            dialogHelper.dismissDialog();
        }
        // The callback runs after the dialog is dismissed; with no callback set, a successful bind
        // only closes the dialog.
        ResultCallback<Boolean> bindCallback = bindPhonePopupHelper.resultCallback;
        if (bindCallback != null) {
            bindCallback.callback(Boolean.TRUE);
        }
    }

    @Override // com.baidu.homework.activity.user.bind.BindDialogView.BindDialogListener
    public final void onQuickBindSwitched(String curPhone, int quickType) {
    }

    @Override // com.baidu.homework.activity.user.bind.BindDialogView.BindDialogListener
    public final void onBindCancelled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling never invokes resultCallback, so whoever waits on the helper gets no false
        // value when the user backs out.
        DialogFactory dialogHelper = this.owner.dialogHelper;
        if (dialogHelper != null) {
            dialogHelper.dismissDialog();
        }
    }
}
