package androidx.appcompat.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel helpers (API 26): the registered message channel, and the lock-screen
 * setting shared by the channels that the app creates.
 */
public final class MessageChannelHelper {
    public static NotificationChannel c(NotificationManager manager) {
        return manager.getNotificationChannel("zyb_subscribe");
    }

    public static void f(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }
}
