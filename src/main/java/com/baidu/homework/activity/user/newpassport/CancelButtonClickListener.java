/*
 * Left-button action of a dialog used by UserVerifyCodeNewFragment. It closes the fragment's
 * loading dialog and cancels its pending request, if one exists. The right button does nothing.
 */
package com.baidu.homework.activity.user.newpassport;

import com.android.volley.AppRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class CancelButtonClickListener implements ToastUtil.DialogButtonListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public CancelButtonClickListener(UserVerifyCodeNewFragment userVerifyCodeNewFragment) {
        this.fragment = userVerifyCodeNewFragment;
    }

    public final void OnLeftButtonClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12050, new Class[0], Void.TYPE).isSupported) {
            // The loading dialog is dismissed even when there is no request; verifyCancelled is
            // set only when a request was actually cancelled.
            this.fragment.loadingDialog.dismissDialog();
            AppRequest pendingRequest = this.fragment.pendingRequest;
            if (pendingRequest != null) {
                pendingRequest.cancel();
                this.fragment.verifyCancelled = true;
            }
        }
    }

    public final void OnRightButtonClick() {
    }
}
