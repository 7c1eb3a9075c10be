/*
 * Handles a failed send-code request by showing the error code's message and resetting the
 * countdown on the view that started it.
 */
package com.baidu.homework.activity.user.bind;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class SendCodeErrorCallback extends NetRequest.ErrorListener {
    public final VerifyCodeErrorHolder listener;
    public static ChangeQuickRedirect changeQuickRedirect;
    public SendCodeErrorCallback(VerifyCodeErrorHolder listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11156, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // A patch registered on VerifyCodeErrorHolder can take over here, in which case both the
        // toast and the timer reset are skipped.
        if (PatchProxy.proxy(new Object[]{error}, listener, VerifyCodeErrorHolder.changeQuickRedirect, false, 11207, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(listener.activity, 0, error.getErrorCode().message);
        // The reset lets the user request a new code at once, since getVerifyCode started the
        // timer before sending.
        BindVerifyCodeView.resetTimerOf(listener.view);
    }
}
