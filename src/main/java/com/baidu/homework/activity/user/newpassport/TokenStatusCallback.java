/*
 * Callback for the token status after a verification code is sent: it sets the fragment's
 * showNoReceiveTip flag from the status and then shows a toast.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.api.entity.TokenLoginGetTokenStatus;

import ui.ToastUtil;

public final class TokenStatusCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public TokenStatusCallback(UserVerifyCodeNewFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12048, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for a non-null obj of another type.
        TokenLoginGetTokenStatus tokenLoginGetTokenStatus = (TokenLoginGetTokenStatus) obj;
        // Patch hook of the typed callback(TokenLoginGetTokenStatus), inlined into this bridge method
        if (PatchProxy.proxy(new Object[]{tokenLoginGetTokenStatus}, this, changeQuickRedirect, false, 12047, new Class[]{TokenLoginGetTokenStatus.class}, Void.TYPE).isSupported
                || tokenLoginGetTokenStatus == null) {
            // A null status returns without changing showNoReceiveTip or showing the toast.
            return;
        }
        // Only show == 1 turns the tip on: show 0 or 2 both give false, and the flag is
        // overwritten on every non-null status, so an earlier true can be cleared.
        this.fragment.showNoReceiveTip = tokenLoginGetTokenStatus.show == 1;
        ToastUtil.showToast("发送成功");
    }
}
