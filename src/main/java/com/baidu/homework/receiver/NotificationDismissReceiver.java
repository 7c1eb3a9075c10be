/*
 * Builds the broadcast a dismissed notification sends. When that broadcast arrives, the receiver
 * clears the stored push data and logs the dismissal with the message id and notification type
 * carried in the intent's extras.
 */
package com.baidu.homework.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;

public class NotificationDismissReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The intent a dismissed notification sends here, carrying where it came from and its message id. */
    public static PendingIntent createDeleteIntent(Context context, int pendingType, String notifyId) {
        Intent intent = new Intent(context, NotificationDismissReceiver.class);
        intent.putExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", pendingType);
        intent.putExtra("NOTIFICATION_MID", notifyId);
        // Each message id gets its own request code, so its PendingIntent is not merged with
        // another's; with a null id the type is used, so type 3 gives code 3. FLAG_UPDATE_CURRENT
        // refreshes the extras on a matching intent.
        int requestCode = notifyId == null ? pendingType : notifyId.hashCode();
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 24871, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            PushNotificationHelper.setPushData("");
            // A missing type extra is logged as -1.
            StatisticsLogger.logEvent("NOTIFICATION_DISMISS", "mid", intent.getStringExtra("NOTIFICATION_MID"), String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1)));
        }
    }
}
