/*
 * Receives the one-key verification result for ModifyPhoneActivity and always dismisses its
 * waiting dialog first. Code 0 stores secureNum and operator on the activity, shows the number,
 * reveals the agreement checkbox and draws the agreement text; any other code falls back through
 * onRetry.
 */
package com.baidu.homework.activity.user.passport;

import android.view.View;

import com.baidu.homework.activity.user.newpassport.LoginUtil;
import com.dradenor.approve.OneKeyCallback;
import com.dradenor.approve.VerifyResult;

import stats.StatsReporter;

// 新一键登录结果
public class OneKeyLoginResultCallback implements OneKeyCallback {
    final ModifyPhoneActivity activity;
    public OneKeyLoginResultCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }
    @Override
    public void loginResult(VerifyResult result) {
        activity.dialogFactory.dismissWaitingDialog();
        // secureNum and operator saved here are used later by the registered dialog and
        // checkProtocol.
        if (result.getCode() == 0) {
            StatsReporter.reportEventWithParams("JC_N7_0_1", "SJHBD_from", "4");
            activity.secureNum = result.getSecureNum();
            activity.operator = result.getOperator();
            activity.oneKeyLoginView.setPhoneSecureNum(result.getSecureNum());
            if(activity.agreeCheckBox!=null)
                activity.agreeCheckBox.setVisibility(View.VISIBLE);
            LoginUtil.setAgreementText(activity, activity.protocolText, activity.operator, LoginUtil.primaryColor);
        }else {
            activity.onRetry();
        }
    }
}
