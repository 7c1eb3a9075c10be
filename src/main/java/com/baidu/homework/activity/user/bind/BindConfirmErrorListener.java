/*
 * Handles a failed bind-confirm request by showing a toast that the verification code was wrong,
 * whatever the error was.
 */
package com.baidu.homework.activity.user.bind;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class BindConfirmErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException error) {
        // If a Robust patch is registered for this method, it runs instead and the toast is
        // skipped.
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 11202, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }

        ToastUtil.showToast("验证码输入错误");
    }
}
