/*
 * Network error listener that shows the server's error message as a toast, or a fixed busy notice
 * when the error carries no message.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.StringUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class ResponseErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 4964, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        String message = null;
        ErrorCode errorCode;
        String errorInfo;
        // A null exception or a missing error code leaves errorInfo null.
        if (e != null && (errorCode = e.getErrorCode()) != null) {
            errorInfo = errorCode.message;
        } else {
            errorInfo = null;
        }
        // The fallback text is used only when errorInfo is empty. Otherwise the message is read
        // again from the same error code.
        if (!StringUtil.isEmpty(errorInfo)) {
            if (e != null) {
                ErrorCode code = e.getErrorCode();
                if (code != null) {
                    message = code.message;
                }
            }
        } else {
            message = "系统繁忙，请稍后再试";
        }
        ToastUtil.showToast(message);
    }
}
