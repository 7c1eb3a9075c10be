/*
 * Drives the 60-second cooldown of the get-code button on the third-party login screen, ticking
 * once a second. Each tick disables the button, shows the seconds left and sets isAgreeChecked.
 * The finish callback clears that flag, restores the send-code text and enables the button only
 * for a full-length phone input. LoginErrorListener calls onFinish itself after cancelling the
 * timer.
 */
package com.baidu.homework.activity.user.passport;

import android.os.CountDownTimer;

import android.view.View;
import com.baidu.homework.R;
import com.baidu.homework.base.TextViewStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyCodeTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;

    public VerifyCodeTimer(ThirdPartyLoginActivity thirdPartyLoginActivity) {
        super(60000L, 1000L);
        this.activity = thirdPartyLoginActivity;
    }

    @Override
    public final void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12233, new Class[0], Void.TYPE).isSupported) {
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
            thirdPartyLoginActivity.isAgreeChecked = false;
            // Only an input of exactly 13 characters re-enables the button with style 0; any other
            // length leaves it disabled with style 1.
            if (thirdPartyLoginActivity.phoneInput.getText().toString().length() == 13) {
                thirdPartyLoginActivity.getCodeButton.setEnabled(true);
                TextViewStyler.applyTextStyle(thirdPartyLoginActivity.getCodeButton, 0);
            } else {
                thirdPartyLoginActivity.getCodeButton.setEnabled(false);
                TextViewStyler.applyTextStyle(thirdPartyLoginActivity.getCodeButton, 1);
            }
            thirdPartyLoginActivity.getCodeButton.setText(thirdPartyLoginActivity.getString(R.string.send_code));
        }
    }

    @Override
    public final void onTick(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 12232, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            ThirdPartyLoginActivity thirdPartyLoginActivity = this.activity;
            thirdPartyLoginActivity.isAgreeChecked = true;
            // Whole seconds left, by integer division: 59400 ms gives 59, and any tick from 30000
            // to 30999 ms gives 30.
            long j2 = j / 1000;
            thirdPartyLoginActivity.getCodeButton.setText(thirdPartyLoginActivity.getString(R.string.get_verify_code_new, new Object[]{Long.valueOf(j2)}));
            thirdPartyLoginActivity.getCodeButton.setEnabled(false);
            TextViewStyler.applyTextStyle(thirdPartyLoginActivity.getCodeButton, 2);
            // protocolLayout is shown on the tick that reads 30, and only if hasShownDialog is
            // already set.
            if (thirdPartyLoginActivity.hasShownDialog && j2 == 30) {
                thirdPartyLoginActivity.protocolLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
