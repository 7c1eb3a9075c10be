/*
 * Handles a failed one-key login request: it closes the waiting dialog, shows the auth-failed
 * message and sends the user to the other login choices, the same fallback
 * OneKeyLoginSuccessListener takes when the response has no user.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OneKeyLoginErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OneKeyApproveNewActivity activity;

    public OneKeyLoginErrorListener(OneKeyApproveNewActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 11970, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The NetException is never read; every failure takes this same path.
        OneKeyApproveNewActivity activity = this.activity;
        activity.dialogUtil.dismissWaitingDialog();
        OneKeyApproveNewActivity.showAuthFailed(activity);
        activity.goToChoiceLogin();
    }
}
