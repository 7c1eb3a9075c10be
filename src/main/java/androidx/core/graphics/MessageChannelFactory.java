package androidx.core.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The message notification channel (API 26), before its settings are applied.
 */
public final class MessageChannelFactory {
    public static NotificationChannel b() {
        return new NotificationChannel("zyb_subscribe", "消息通知", NotificationManager.IMPORTANCE_HIGH);
    }
}
