/*
 * Handles failures of the request that sends the verification code by showing the server's error
 * message as a toast.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class VerifyCodeErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public VerifyCodeErrorListener(final UserVerifyCodeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, VerifyCodeErrorListener.changeQuickRedirect, false, 12049, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The toast is skipped when the fragment is no longer attached to an activity or when the
        // exception carries no error code.
        if (fragment.getActivity() != null && e.getErrorCode() != null) {
            ToastUtil.showToast(fragment.getActivity(), 0, e.getErrorCode().message);
        }
    }
}
