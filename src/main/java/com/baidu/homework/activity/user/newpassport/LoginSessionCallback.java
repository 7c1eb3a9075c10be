/*
 * Receives the status of the password-login session request for PhonePasswordLoginFragment. A null
 * status counts as failure: the button is re-enabled, the waiting dialog is closed, a toast is
 * shown and sessionFail is logged. Otherwise the returned result is stored as the session token,
 * the keyboard is hidden and user info is requested, and LoginSuccessCallback finishes the chain.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ActivityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.CommonStatus;
import ui.ToastUtil;

public final class LoginSessionCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhonePasswordLoginFragment host;

    public LoginSessionCallback(PhonePasswordLoginFragment host) {
        this.host = host;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        // Two hook checks run in turn, first for the untyped callback and then for the
        // CommonStatus form, and either one can end the call.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11861, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CommonStatus commonStatus = (CommonStatus) obj;
        PhonePasswordLoginFragment host = this.host;
        ToastUtil dialogUtil = host.dialogFactory;
        if (PatchProxy.proxy(new Object[]{commonStatus}, this, changeQuickRedirect, false, 11860, new Class[]{CommonStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (commonStatus == null) {
            host.nextButton.setEnabled(true);
            dialogUtil.dismissWaitingDialog();
            ToastUtil.showToast(host.getActivity(), 0, "\u767b\u5f55\u5931\u8d25");
            LoginUtil.logEvent("password", "sessionFail", "commonStatus == null", "");
            return;
        }
        String result = commonStatus.result;
        // Both fragment hooks must decline before the default success steps run, and if either
        // takes over, sessionSuccess is still logged below.
        if (!PatchProxy.proxy(new Object[]{host, result}, null, PhonePasswordLoginFragment.changeQuickRedirect, true, 11849, new Class[]{PhonePasswordLoginFragment.class, String.class}, Void.TYPE).isSupported
                && !PatchProxy.proxy(new Object[]{result}, host, PhonePasswordLoginFragment.changeQuickRedirect, false, 11835, new Class[]{String.class}, Void.TYPE).isSupported) {
            host.nextButton.setEnabled(true);
            // The result string is stored as the token with no null or empty check.
            PassportSession.INSTANCE.setZybussToken(result);
            dialogUtil.dismissWaitingDialog();
            ActivityUtils.hideSoftInput(host.getActivity());
            host.thirdLoginView.getUserInfo(new LoginSuccessCallback());
        }
        LoginUtil.logEvent("password", "sessionSuccess", "", "");
    }
}
