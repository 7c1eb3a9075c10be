/*
 * Handles a failed submit request from the ad phone view. It picks a message, shows it as a toast
 * and passes the same text to the view's result callback. The callback is read from the view's
 * action field when the error arrives, so a callback set or cleared later takes effect.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.meituan.robust.PatchProxy;

public final class SubmitErrorListener extends com.baidu.homework.common.net.NetRequest.ErrorListener {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public final com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView adPhoneSubmitView;

    public SubmitErrorListener(com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView adPhoneSubmitView) {
        this.adPhoneSubmitView = adPhoneSubmitView;
    }

    @Override
    public final void onErrorResponse(com.baidu.homework.common.net.NetException netException) {
        // A hot patch redirect that reports isSupported replaces the whole handler.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 4972, new Class[]{com.baidu.homework.common.net.NetException.class}, Void.TYPE).isSupported) {
            // A null exception or a null error code both give a null message here and lead to the
            // fallback branch.
            com.baidu.homework.common.net.ErrorCode errorCode = netException == null ? null : netException.getErrorCode();
            java.lang.String errorMessage = errorCode == null ? null : errorCode.message;
            java.lang.String message;
            if (!com.baidu.homework.common.utils.StringUtil.isEmpty(errorMessage)) {
                com.baidu.homework.common.net.ErrorCode currentErrorCode = netException == null ? null : netException.getErrorCode();
                // This branch is reached only with a non-empty message, and it reads that message
                // again from the exception.
                message = (currentErrorCode == null || currentErrorCode.message == null) ? "" : currentErrorCode.message;
            } else {
                // A fixed fallback message is used when there is no server message or it is empty.
                message = "系统繁忙，请稍后再试";
            }
            ui.ToastUtil.showToast(message);
            com.baidu.homework.activity.newhomepage.widget.AdPhoneSubmitView.ResultCallback resultCallback = this.adPhoneSubmitView.action;
            if (resultCallback != null) {
                // The toast and the callback get the same string.
                resultCallback.onError(message);
            }
        }
    }
}
