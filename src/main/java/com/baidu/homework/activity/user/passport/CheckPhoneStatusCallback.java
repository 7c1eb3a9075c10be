/*
 * Handles the phone-status check that runs before a verification code is sent on
 * ModifyPhoneActivity. After closing the waiting dialog, it shows the already-registered dialog if
 * the number belongs to another login type. Otherwise it confirms the number differs from the
 * current user's bound phone, then starts the activity's countdown timer and sends the code.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.entity.CheckPhoneStatus;
import stats.LoginManager;
import ui.ToastUtil;

public final class CheckPhoneStatusCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ModifyPhoneActivity activity;

    public CheckPhoneStatusCallback(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object callbackData) {
        if (PatchProxy.proxy(new Object[]{callbackData}, this, changeQuickRedirect, false, 12149, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CheckPhoneStatus response = (CheckPhoneStatus) callbackData;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12148, new Class[]{CheckPhoneStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        ModifyPhoneActivity activity = this.activity;
        activity.dialogFactory.dismissWaitingDialog();
        // A null response falls through to the send path, and only a non-null response whose
        // loginType is not 1 stops here. Spaces are stripped first, so "123 4567 8901" is passed
        // on as "12345678901".
        if (response != null && response.loginType != 1) {
            ModifyPhoneActivity.showRegisteredDialog(
                    activity,
                    activity.phoneEditText.getText().toString().replaceAll(" ", ""),
                    false
            );
            return;
        }
        // The number may not be the one already bound to the current user
        boolean canSendCode = true;
        // The activity's own same-number check is inlined here behind that method's patch guard. A
        // patch result replaces the check; otherwise the space-free number is compared with the
        // logged-in user's phone, and a match shows a toast and blocks sending.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], activity, ModifyPhoneActivity.changeQuickRedirect, false, 12127, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            canSendCode = (Boolean) result.result;
        } else {
            String phone = activity.phoneEditText.getText().toString().replaceAll(" ", "");
            User user = LoginManager.getInstance().getUser();
            if (user != null && TextUtils.equals(user.phone, phone)) {
                ToastUtil.showToast(activity, 2131822101);
                canSendCode = false;
            }
        }
        // The timer is started before the code request, and neither happens when the number
        // matches the bound one.
        if (canSendCode) {
            activity.countDownTimer.startTimer();
            activity.sendPhoneCode();
        }
    }
}
