/*
 * Handles the outcome of the one-key phone verification for the bind-phone screen. The owner's
 * waiting dialog is closed first in every case. A code of 0 records the operator, shows the secure
 * number in the one-key view, fills the agreement text for that operator and reveals the agreement
 * checkbox. Any other code hands control to the owner's onRetry.
 */
package com.baidu.homework.activity.user.passport;

import android.view.View;

import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.VerifyResult;

import stats.StatsReporter;

/**
 * 手机号一键授权登录验证回调
 * 根据result.getCode判断授权登录是否走成功分支
 */
public class ThirdPartyLoginActivity$OneKeyLoginCallback implements OneKeyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ThirdPartyLoginActivity owner;

    public ThirdPartyLoginActivity$OneKeyLoginCallback(ThirdPartyLoginActivity thirdPartyLoginActivity) {
        this.owner = thirdPartyLoginActivity;
    }

    @Override // com.dradenor.approve.OneKeyCallback
    public void loginResult(VerifyResult verifyResult) {
        if (PatchProxy.proxy(new Object[]{verifyResult}, this, changeQuickRedirect, false, 12249, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        this.owner.loadingDialog.dismissWaitingDialog();
        // 返回码 0 表示验证成功
        if (verifyResult.getCode() == 0) {
            StatsReporter.reportEventWithParams("JC_N7_0_1", "SJHBD_from", "1");
            // operatorType is kept on the owner so the bind button can later redraw the agreement
            // text for the same operator.
            this.owner.operatorType = verifyResult.getOperator();
            this.owner.oneKeyApproveView.setPhoneSecureNum(verifyResult.getSecureNum());
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.owner;
            LoginUtil.setAgreementText(thirdPartyLoginActivity, thirdPartyLoginActivity.protocolTextView, verifyResult.getOperator(), LoginUtil.primaryColor);
            this.owner.protocolCheckBox.setVisibility(View.VISIBLE);
            return;
        }
        this.owner.onRetry();
    }
}
