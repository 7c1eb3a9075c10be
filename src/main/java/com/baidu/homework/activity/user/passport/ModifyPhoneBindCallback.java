/*
 * Carries a Boolean result back to ModifyPhoneActivity, along with the phone number captured at
 * construction. The branching is the activity's own handler, inlined here behind that handler's
 * patch guard.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;
import stats.LoginManager;

/**
 * Handles a boolean result for the given phone number.
 * On true, stores the number and opens the login page; otherwise retries.
 */
public final class ModifyPhoneBindCallback implements ResultCallback {
    public final ModifyPhoneActivity activity;
    public final String phone;

    public ModifyPhoneBindCallback(ModifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void callback(Object callbackData) {
        // callbackData must be a non-null Boolean, because the if below unboxes it.
        Boolean isLoggedIn = (Boolean) callbackData;
        ModifyPhoneActivity modifyPhoneActivity = this.activity;
        String phoneNumber = this.phone;
        if (PatchProxy.proxy(new Object[]{phoneNumber, isLoggedIn}, modifyPhoneActivity, ModifyPhoneActivity.changeQuickRedirect, false, 12141, new Class[]{String.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLoggedIn) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                LoginManager.getInstance().savePhoneNumber(phoneNumber);
            }
            // The login screen opens with request code 1201, so the activity's result handling
            // must expect that code. An empty number is not saved, but login still opens.
            LoginManager.getInstance().startLoginActivity(modifyPhoneActivity, 1201);
            return;
        }
        modifyPhoneActivity.onRetry();
    }
}
