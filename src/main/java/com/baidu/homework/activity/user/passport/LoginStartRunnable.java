/*
 * Holds the login activity and, when run, calls its requestTokenCheck unless a replacement on
 * changeQuickRedirect takes the call.
 */
package com.baidu.homework.activity.user.passport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posted task that starts the token check on the login activity again.
 */
public final class LoginStartRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ThirdPartyLoginActivity activity;

    public LoginStartRunnable(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12239, new Class[0], Void.TYPE).isSupported) {
            // The activity's state is not checked first, so the activity must still be usable when
            // this runs.
            this.activity.requestTokenCheck();
        }
    }
}
