/*
 * Receives the result of a one-key OAuth registration and routes it back into the owning
 * bind-phone activity. A successful status goes to handleOauthResult, together with the bind flag
 * captured at construction. A failed status closes the owner's waiting dialog, shows the returned
 * error text and calls onRetry.
 */
package com.baidu.homework.activity.user.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyBindCallback;
import com.dradenor.approve.OneKeyOauthRegisterStatus;

import ui.ToastUtil;

public class ThirdPartyLoginActivity$BindCallback implements OneKeyBindCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ThirdPartyLoginActivity owner;
    final boolean isHavePhoneType;

    public ThirdPartyLoginActivity$BindCallback(ThirdPartyLoginActivity thirdPartyLoginActivity, boolean z) {
        this.owner = thirdPartyLoginActivity;
        this.isHavePhoneType = z;
    }

    @Override
    public void bindResult(OneKeyOauthRegisterStatus oneKeyOauthRegisterStatus) {
        // Nothing runs when the proxy reports the call as handled, or when the status is null.
        if (!PatchProxy.proxy(new Object[]{oneKeyOauthRegisterStatus}, this, changeQuickRedirect, false, 12256, new Class[]{OneKeyOauthRegisterStatus.class}, Void.TYPE).isSupported && oneKeyOauthRegisterStatus != null) {
            if (oneKeyOauthRegisterStatus.success) {
                ThirdPartyLoginActivity thirdPartyLoginActivity = this.owner;
                thirdPartyLoginActivity.handleOauthResult(oneKeyOauthRegisterStatus.passwordExist, oneKeyOauthRegisterStatus.isRegistered, oneKeyOauthRegisterStatus.zybuss, this.isHavePhoneType);
                return;
            }
            this.owner.loadingDialog.dismissWaitingDialog();
            ToastUtil.showToast(oneKeyOauthRegisterStatus.errorInfo);
            this.owner.onRetry();
        }
    }
}
