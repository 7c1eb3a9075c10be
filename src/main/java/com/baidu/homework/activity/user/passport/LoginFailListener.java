/*
 * Error callback for the third-party login or registration request: it closes the waiting dialog
 * and shows a generic failure toast, with the wording chosen by the isRegister flag given at
 * construction.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class LoginFailListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;
    /**
     * True selects the registration-failed text and false the login-failed text;
     * LoginSuccessListener makes the same choice when a response carries no user.
     */
    public final boolean isRegister;

    public LoginFailListener(ThirdPartyLoginActivity thirdPartyLoginActivity, boolean z) {
        this.activity = thirdPartyLoginActivity;
        this.isRegister = z;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 12247, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
            // Dismissed before the toast so the waiting dialog does not stay on screen after a
            // failure.
            thirdPartyLoginActivity.loadingDialog.dismissWaitingDialog();
            boolean z = this.isRegister;
            ToastUtil.showToast(z ? thirdPartyLoginActivity.getString(R.string.account_register_fail) : thirdPartyLoginActivity.getString(R.string.account_login_fail));
        }
    }
}
