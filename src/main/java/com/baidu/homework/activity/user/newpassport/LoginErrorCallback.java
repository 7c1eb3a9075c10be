/*
 * Handles a failed password-login session request for PhonePasswordLoginFragment. It re-enables
 * the next button and closes the waiting dialog, then picks feedback from the error code. A
 * verify-code-required error opens a dialog whose right button restarts login through the
 * third-party login view's code verification. Other errors, except the ignored code, show a toast,
 * and each failure not taken over by the hook is logged as sessionFail.
 */
package com.baidu.homework.activity.user.newpassport;

import com.syronix.util.ActivityStateUtils;
import com.baidu.homework.base.LoginErrorCodes;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class LoginErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhonePasswordLoginFragment host;

    public LoginErrorCallback(PhonePasswordLoginFragment host) {
        this.host = host;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        PhonePasswordLoginFragment host = this.host;
        ToastUtil dialogUtil = host.dialogFactory;
        // The host and its dialog helper are read before the hook check, and a supported hook
        // skips all UI work and the log.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11862, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        host.nextButton.setEnabled(true);
        dialogUtil.dismissWaitingDialog();
        // A null exception or a null error code shows no message but still reaches the log below.
        if (netException != null && netException.getErrorCode() != null) {
            if (netException.getErrorCode().code == LoginErrorCodes.VERIFY_CODE_REQUIRED.code) {
                // No dialog is built while the activity is finishing.
                if (!ActivityStateUtils.isActivityFinishing(host.getActivity())) {
                    ConfirmDialogBuilder builder = dialogUtil.messageDialog(host.getActivity());
                    builder.message2 = netException.getErrorCode().message;
                    builder.footer = "\u91cd\u65b0\u767b\u5f55";
                    // Right button restarts the login through code verification
                    builder.setListener(new ToastUtil.ButtonClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void OnRightButtonClick() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11863, new Class[0], Void.TYPE).isSupported) {
                                ThirdLoginModeView thirdLoginModeView = LoginErrorCallback.this.host.thirdLoginView;
                                // The third-party login view may be unset, and then the right
                                // button does nothing.
                                if (thirdLoginModeView != null) {
                                    thirdLoginModeView.performCodeVerifyClick();
                                }
                            }
                        }

                        @Override
                        public final void OnLeftButtonClick() {
                        }
                    }).show();
                }
            } else if (netException.getErrorCode().code != LoginErrorCodes.IGNORED_ERROR.code) {
                ToastUtil.showToast(host.getActivity(), 0, netException.getErrorCode().message);
            }
        }
        // The error code object is concatenated into the text, so a null exception or a null code
        // logs errorCode=null.
        LoginUtil.logEvent("password", "sessionFail", "errorCode=" + (netException != null ? netException.getErrorCode() : null), "");
    }
}
