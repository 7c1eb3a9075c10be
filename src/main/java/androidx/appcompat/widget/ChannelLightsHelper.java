package androidx.appcompat.widget;

import android.app.NotificationChannel;

/**
 * Notification channel setting (API 26) shared by the channels that the app creates.
 */
public final class ChannelLightsHelper {
    public static void d(NotificationChannel channel) {
        channel.enableLights(true);
    }
}
