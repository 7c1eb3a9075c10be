package androidx.appcompat.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Notification channel helpers (API 26): the download channel, and the lock-screen setting of the
 * message channel before its sound is set.
 */
public final class DownloadChannelHelper {
    public static NotificationChannel b() {
        return new NotificationChannel("zyb_download_subscribe", "下载通知", NotificationManager.IMPORTANCE_LOW);
    }

    public static void d(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }
}
