/*
 * Login callback that sends control back to UserSchoolChooseActivity so it can check location
 * permission once login finishes.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityBackCallback implements LoginCallback {
    public final UserSchoolChooseActivity activity;

    public ActivityBackCallback(UserSchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // If a Robust patch is set on changeQuickRedirect and handles the call, isSupported is
        // true and the permission check is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10963, new Class[0], Void.TYPE).isSupported)
            return;

        activity.checkLocationPermission();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
