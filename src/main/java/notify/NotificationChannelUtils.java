package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.net.Uri;

/**
 * Notification channel helper (API 26): the channel's sound, with the default notification audio
 * attributes, as PushNotificationHelper sets it on the message channel.
 */
public final class NotificationChannelUtils {

    private NotificationChannelUtils() {
    }

    public static void setSound(NotificationChannel channel, Uri sound) {
        channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }
}
