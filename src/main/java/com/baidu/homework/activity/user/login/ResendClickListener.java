/*
 * Handles a tap on the send-code button after a countdown has finished, as installed by
 * VerifyCodeCountDownTimer.onFinish. If the privacy box is ticked, it empties the view's countdown
 * tag so that requestVerifyCode sends a new code instead of resuming. It then greys and disables
 * the button, requests the code and reports the resend.
 */
package com.baidu.homework.activity.user.login;

import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final VerifyCodeCountDownTimer countDown;

    public ResendClickListener(VerifyCodeCountDownTimer countDownTimer) {
        countDown = countDownTimer;
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11737, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
    	VerifyCodeCountDownTimer timer = this.countDown;
        if (!timer.outer.showProtocolToast()) {
            return;
        }
        timer.outer.mPhoneCountDownTag = "";
        timer.outer.userVerifyCodeBtn.setEnabled(false);
        timer.outer.userVerifyCodeBtn.setTextColor(timer.outer.getResources().getColor(R.color.gray_9));
        timer.outer.requestVerifyCode(timer.outer.userNumber.getText().toString());
        timer.outer.statLogVerifyCodeBtn();
    }
}
