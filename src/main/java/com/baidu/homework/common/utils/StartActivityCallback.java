/*
 * Login callback that, once called, starts the stored intent from the stored activity.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

/**
 * desc : 回调中启动activity
 */
public final class StartActivityCallback implements LoginCallback {
    public final Activity activity;
    public final Intent intent;

    public StartActivityCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void call() {
        // The patch check uses the redirect field held on SchemeIntentUtils, not a field of this
        // class. If the proxy handles the call, no activity is started.
        if (PatchProxy.proxy(new Object[]{activity, intent}, null, SchemeIntentUtils.changeQuickRedirect, true, 20973, new Class[]{Activity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.startActivity(intent);
    }
}
