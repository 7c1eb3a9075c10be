/*
 * Adapts PhonePasswordLoginFragment.PhoneStatusCallback to LoginCallback, so call() runs
 * switchToVerifyCode, moving the fragment to verify code mode and checking the phone again.
 */
package com.baidu.homework.activity.user.newpassport;

import com.baidu.homework.base.LoginCallback;

public final class SwitchToVerifyCodeCallback implements LoginCallback {
    public final PhonePasswordLoginFragment.PhoneStatusCallback callback;

    public SwitchToVerifyCodeCallback(PhonePasswordLoginFragment.PhoneStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        this.callback.switchToVerifyCode();
    }
}
