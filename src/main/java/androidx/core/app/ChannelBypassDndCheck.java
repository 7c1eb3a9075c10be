package androidx.core.app;

import android.app.NotificationChannel;

/**
 * Notification channel query (API 26) that the channel set-up runs after asking to bypass Do Not
 * Disturb.
 */
public final class ChannelBypassDndCheck {
    public static boolean d(NotificationChannel channel) {
        return channel.canBypassDnd();
    }
}
