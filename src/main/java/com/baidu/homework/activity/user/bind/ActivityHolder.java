/*
 * Holds the activity that a successful send-code response shows its toast in, typed as a token
 * success listener.
 */
package com.baidu.homework.activity.user.bind;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityHolder implements BindSmsCallbacks.TokenSuccessListener {
    public final Activity activity;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityHolder(Activity a) {
        activity = a;
    }
}
