/*
 * Handles the response of a verification-code login. With a user in the response it marks the
 * login as succeeded and lets the host UserPassportNewActivity either start the registration route
 * or close with a result; then it clears isSubmitting and logs a phone login event.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

public final class VerifyCodeLoginSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;
    public final String phone;
    public final String code;
    /**
     * True routes to SOURCE_REGISTRATION_PROCESS; false closes the activity with result 202.
     */
    public final boolean isRegister;

    public VerifyCodeLoginSuccessListener(UserVerifyCodeNewFragment fragment2, String str, String str2, boolean z) {
        this.fragment = fragment2;
        this.phone = str;
        this.code = str2;
        this.isRegister = z;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12041, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Patch hook of the typed onResponse(UserInfo), inlined into this bridge method
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 12040, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        UserVerifyCodeNewFragment fragment = this.fragment;
        fragment.loadingDialog.dismissWaitingDialog();
        // A null userInfo or user skips the login steps but still reaches the cleanup below.
        if (userInfo != null && userInfo.user != null) {
            com.baidu.homework.common.login.LoginManager.getInstance().onLoginResult(true);
            // A detached fragment has no activity, so the exit step is skipped; the host must be a
            // UserPassportNewActivity or the cast throws.
            if (fragment.getActivity() != null) {
                UserPassportNewActivity activity = (UserPassportNewActivity) fragment.getActivity();
                int type;
                // type is 1 for registration and 3 otherwise; no other value arises here.
                if (this.isRegister) {
                    type = 1;
                } else {
                    type = 3;
                }
                // Patch hook of the activity's inlined login-finished handler
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1), this.phone, this.code, new Integer(type)}, activity,
                        UserPassportNewActivity.changeQuickRedirect, false, 12012,
                        new Class[]{boolean.class, String.class, String.class, int.class}, Void.TYPE).isSupported) {
                    // Since type is only 1 or 3, the else branch always finishes with result 202
                    // when isRegister is false, while type 1 routes with request code 305 and
                    // leaves the activity open.
                    if (type != 1) {
                        if (type == 3) {
                            activity.setResult(202);
                            activity.finish();
                        }
                    } else {
                        LoginManager.buildRoute("SOURCE_REGISTRATION_PROCESS").navigation(activity, 305);
                    }
                }
            }
        }
        // Runs for every unpatched response, whether or not a user came back, and logs loginType
        // as a string.
        fragment.isSubmitting = false;
        PassportUtils.logLoginEvent("phone", "success", "", String.valueOf(fragment.loginType));
    }
}
