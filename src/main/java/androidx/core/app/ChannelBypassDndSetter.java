package androidx.core.app;

import android.app.NotificationChannel;

/**
 * Notification channel setting (API 26) shared by the channels that the app creates.
 */
public final class ChannelBypassDndSetter {
    public static void d(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }
}
