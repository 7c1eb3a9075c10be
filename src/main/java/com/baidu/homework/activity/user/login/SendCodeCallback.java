/*
 * Receives the result of the send-code request made in LoginDialogVerifyCodeView.requestCode. It
 * toasts the message given at construction only when the result is non-null. Errors go to
 * requestCode's separate error listener, not here.
 */
package com.baidu.homework.activity.user.login;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;

import ui.ToastUtil;

public final class SendCodeCallback implements ResultCallback<TokenLoginGetTokenStatus> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String message;

    public SendCodeCallback(String message) {
        this.message = message;
    }

    @Override
    public void callback(TokenLoginGetTokenStatus tokenLoginGetTokenStatus){
        if (PatchProxy.proxy(new Object[]{tokenLoginGetTokenStatus}, this, changeQuickRedirect, false, 11738, new Class[]{TokenLoginGetTokenStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tokenLoginGetTokenStatus != null) {
            ToastUtil.showToast(message);
        }
    }
}
