/*
 * A Handler on a supplied Looper that reacts to any message by checking the current activity for a
 * re-login condition. If that activity is a ZybBaseActivity that isn't finishing, isn't already
 * flagged, and the user is logged in, the handler sets the RELOGIN_DIALOG_SHOWING flag on it. It
 * skips this when shouldBlock says the activity has a splash. The message contents are not read.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.LoginManager;

/**
 * Feature:登录失效弹窗页扩展
 */
public final class ReloginDialogHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReloginDialogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 15863, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }

        super.handleMessage(msg);

        // The null and type checks keep the cast below from failing when no activity is current or
        // it is another kind.
        Activity currentActivity = AppContext.getCurrentActivity();
        if (currentActivity == null || !(currentActivity instanceof ZybBaseActivity)) {
            return;
        }
        ZybBaseActivity activityContext = (ZybBaseActivity) currentActivity;

        // Boolean.TRUE.equals treats a missing or null flag as not showing, so the flag is set at
        // most once per activity.
        if (!Boolean.TRUE.equals(activityContext.get("RELOGIN_DIALOG_SHOWING"))
                && !activityContext.isFinishing() && (LoginManager.getInstance().isLoggedIn())) {
            if (!shouldBlock(activityContext)) {
                // This method only records the flag; no dialog is created here.
                activityContext.put("RELOGIN_DIALOG_SHOWING", true);
            }
        }
    }

    private boolean shouldBlock(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15864, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only BaseActivity can block, and it does so when hasSplash is true; any other activity
        // type never blocks.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            return baseActivity.hasSplash();
        }

        return false;
    }
}
