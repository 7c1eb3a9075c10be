/*
 * Handles a failed network request on the third-party login screen: it shows the error code's
 * message as a toast and stops the verification-code countdown early, so the get-code button is
 * reset at once instead of waiting out the timer.
 */
package com.baidu.homework.activity.user.passport;

import android.os.CountDownTimer;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class LoginErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;

    public LoginErrorListener(ThirdPartyLoginActivity thirdPartyLoginActivity) {
        this.activity = thirdPartyLoginActivity;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
    public final void onErrorResponse(NetException exc) {
        // PatchProxy.proxy reports isSupported when a replacement registered on
        // changeQuickRedirect has handled the call; only otherwise does the body below run.
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 12231, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            exc.printStackTrace();
            String str = exc.getErrorCode().message;
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
            ToastUtil.showToast(thirdPartyLoginActivity, 0, str);
            CountDownTimer countDownTimer = thirdPartyLoginActivity.countDownTimer;
            // CountDownTimer.cancel does not call onFinish, so onFinish is called by hand to run
            // the same button reset as a natural end; the activity's timer field keeps its
            // reference afterwards.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                thirdPartyLoginActivity.countDownTimer.onFinish();
            }
        }
    }
}
