/*
 * Error handler for a phone-status request from ModifyPhoneActivity. Code 21021 sends the user
 * back to ModifyPhoneIndexActivity through a clear-top postcard. Every error, including that one,
 * then shows its message as a toast, and no waiting dialog is dismissed here.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class PhoneStatusErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModifyPhoneActivity activity;

    public PhoneStatusErrorCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException errorResponse) {
        if (PatchProxy.proxy(new Object[]{errorResponse}, this, changeQuickRedirect, false, 12154,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        if (errorResponse.getErrorCode().code == 21021) {
            ModifyPhoneIndexActivity.getPostcardClearTop(activity).navigation(activity);
        }
        ToastUtil.showToast(errorResponse.getErrorCode().message);
    }
}
