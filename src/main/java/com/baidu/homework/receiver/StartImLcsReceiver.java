/*
 * Broadcast receiver whose onReceive ignores its context and intent entirely, returning at once
 * for every broadcast it is given.
 */
package com.baidu.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public class StartImLcsReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
