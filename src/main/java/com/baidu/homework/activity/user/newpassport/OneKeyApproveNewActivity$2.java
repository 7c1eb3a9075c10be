/*
 * Handles the result of the login authorization that the activity's login button starts. A result
 * carrying a non-empty zybss token continues to zybussLogin with the new-user flag and logs
 * success. The waiting dialog stays open on that path while user info is fetched. A missing token
 * or a null result closes the dialog, shows the failure toast and falls back to the choose-login
 * screen. It then logs either the result code or a fixed network-failure text.
 */
package com.baidu.homework.activity.user.newpassport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.VerifyResult;

public class OneKeyApproveNewActivity$2 implements OneKeyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OneKeyApproveNewActivity owner;

    public OneKeyApproveNewActivity$2(OneKeyApproveNewActivity activity) {
        this.owner = activity;
    }

    @Override
    public void loginResult(VerifyResult verifyResult) {
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 11967, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (verifyResult != null) {
            // Only the token decides success here; the result code is used just for the failure
            // log.
            if (!TextUtils.isEmpty(verifyResult.getZybss())) {
                owner.zybussLogin(verifyResult.getZybss(), verifyResult.isNewUser());
                LoginUtil.logEvent("yijian", "tokenSuccess", "", owner.from);
                return;
            }
            // 没有拿到 zybss
            owner.loadingDialog.dismissDialog();
            OneKeyApproveNewActivity.showAuthFailed(owner);
            owner.goToChoiceLogin();
            LoginUtil.logEvent("yijian", "tokenFail", String.valueOf(verifyResult.getCode()), owner.from);
        } else {
            // 结果为空
            owner.loadingDialog.dismissDialog();
            OneKeyApproveNewActivity.showAuthFailed(owner);
            // Set before goToChoiceLogin so that method reports it to stats, and reused as the
            // logged failure reason.
            owner.errorCode = "网络请求失败";
            owner.goToChoiceLogin();
            LoginUtil.logEvent("yijian", "tokenFail", owner.errorCode, owner.from);
        }
    }
}
