/*
 * Wraps one call to UserVerifyCodeNewFragment.checkToken in a Runnable so the check can be queued
 * and run later.
 */
package com.baidu.homework.activity.user.newpassport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Posted task that runs checkToken on the given fragment.
 */
public final class CheckTokenRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly, so the fragment stays reachable while the task waits to run.
     */
    public final UserVerifyCodeNewFragment target;

    public CheckTokenRunnable(UserVerifyCodeNewFragment fragment) {
        this.target = fragment;
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12053, new Class[0], Void.TYPE).isSupported) {
            this.target.checkToken();
        }
    }
}
