/*
 * Handles a failed verification-code login: it closes the fragment's loading dialog, clears
 * isSubmitting, shows a failure toast, logs out through logout2(true) and reports a LOGIN_ERROR
 * event.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;
import stats.StatsReporter;
import ui.ToastUtil;

public final class VerifyCodeLoginErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public VerifyCodeLoginErrorListener(UserVerifyCodeNewFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12042, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.fragment.loadingDialog.dismissWaitingDialog();
        // isSubmitting is the same flag VerifyCodeLoginSuccessListener clears, so it is false
        // after either outcome.
        this.fragment.isSubmitting = false;
        ToastUtil.showToast(this.fragment.getContext(), 0, "登录失败");
        // The NetException is never read; every failure is handled alike.
        LoginManager.getInstance().logout2(true);
        StatsReporter.reportEvent("LOGIN_ERROR");
    }
}
