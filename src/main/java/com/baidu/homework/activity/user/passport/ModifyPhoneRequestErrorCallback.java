/*
 * Error handler for ModifyPhoneActivity requests. It dismisses the activity's waiting dialog first
 * so the screen is not left blocked, then shows a short toast describing the error.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * Handles request error responses for modify phone operations.
 * Shows an appropriate toast with the error code message.
 */
public final class ModifyPhoneRequestErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModifyPhoneActivity activity;

    public ModifyPhoneRequestErrorCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 12150, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneActivity activity = this.activity;
        activity.dialogFactory.dismissWaitingDialog();
        // A network failure shows a fixed local string resource instead of the code's message.
        // Every other error code shows the message carried by its ErrorCode.
        if (error.getErrorCode() == ErrorCode.NETWORK_ERROR) {
            ToastUtil.showToast(activity, 0, activity.getString(2131821798));
            return;
        }
        ToastUtil.showToast(activity, 0, error.getErrorCode().message);
    }
}
