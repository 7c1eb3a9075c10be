package com.baidu.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.utils.NotificationHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public class NotificationDismissReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24871, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            NotificationHelper.update("");
            StatisticsLogger.logEventWithParams("NOTIFICATION_DISMISS", "mid", intent.getStringExtra("NOTIFICATION_MID"), String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1)));
        }
    }
}
