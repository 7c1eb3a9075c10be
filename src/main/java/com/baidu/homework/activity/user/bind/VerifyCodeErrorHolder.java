/*
 * Holds the view whose timer to reset and the activity to show the toast in when sending a
 * verification code fails.
 */
package com.baidu.homework.activity.user.bind;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class VerifyCodeErrorHolder implements BindSmsCallbacks.TokenErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final BindVerifyCodeView view;

    public VerifyCodeErrorHolder(BindVerifyCodeView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
