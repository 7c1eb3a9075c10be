/*
 * Builds and posts a status-bar notification that opens a URL, and logs push-related statistics.
 * sendTestNotification resolves the URL to an Intent with buildIntent, wraps it in an immutable
 * PendingIntent, builds the notification with buildNotification, and posts it through
 * sendNotification, which first attaches a dismissal broadcast. Each method starts with a
 * PatchProxy.proxy call; when the result reports isSupported, the method returns that result, or
 * does nothing for void methods. buildNotification uses the static ringtoneUri and a stored
 * last-notification timestamp, so the ringtone is applied only when more than 3000 ms have passed
 * since it was last applied.
 */
package push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.widget.MessageChannelHelper;
import androidx.appcompat.widget.DownloadChannelHelper;
import androidx.core.app.NotificationCompat;

import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.RomUtils2;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.receiver.NotificationDismissReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;

import notify.NotificationChannelUtils;
import app.stat2.StatisticsLogger;

public final class PushNotifier {
    /**
     * Built lazily from the package name on first use, then reused by both SDK branches of
     * buildNotification for every later notification.
     */
    public static Uri ringtoneUri;
    /**
     * Passed into each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 发送测试通知
     */
    public static void sendTestNotification(Context context, String url) throws JSONException {
        if (PatchProxy.proxy(new Object[]{context, "\u6d4b\u8bd5", "Just a test!", url, "", "test_url"}, null, changeQuickRedirect, true, 24873, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        Intent intent = buildIntent(context, url);

        // Mark the launch as coming from push type 1, with an empty message id and source
        // "test_url".
        intent.putExtra("INPUT_FROM_PUSH_TYPE", 1);
        intent.putExtra("INPUT_FROM_PUSH_MID", "");
        intent.putExtra("INPUT_FROM_PUSH_FROM", "test_url");
        // Uses request code 2, and FLAG_IMMUTABLE keeps the holder of the PendingIntent from
        // filling in or changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_IMMUTABLE);
        // This may be null if building threw; sendNotification then posts nothing.
        Notification notification = buildNotification(context, "\u6d4b\u8bd5", "Just a test!", pendingIntent);

        // Type 1 and an empty MID go into the dismiss broadcast; posting again with the same id
        // replaces a test notification that is already shown.
        sendNotification(context, 2131299775, notification, 1, "");
        // 统计消息栏通知显示
        String device = Build.MODEL;
        // Logged even when building or posting the notification failed.
        StatisticsLogger.logEvent("URL_NOTIFY_SHOW", "url", url, "mid", "", "from", "test_url", "device", device);
    }

    /**
     * Tries the scheme parser first; if it returns null, falls back to the web activity, with no
     * title bar only when the URL has hideBar=1.
     */
    public static Intent buildIntent(Context context, String urlString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, urlString}, null, changeQuickRedirect, true, 24876, new Class[]{Context.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }

        // A non-null result means the URL maps to an in-app scheme, and it is returned unchanged.
        Intent intent = SchemeIntentUtils.parseSchemeIntent(context, urlString);
        if (intent != null) {
            return intent;
        }

        Uri thisUri;
        // URI parsing can also be replaced by the proxy, under its own id.
        PatchProxyResult uriResult = PatchProxy.proxy(new Object[]{urlString}, null, changeQuickRedirect, true, 24877, new Class[]{String.class}, Uri.class);
        if (uriResult.isSupported) {
            thisUri = (Uri) uriResult.result;
        } else {
            thisUri = null;
            // A parse exception is swallowed and leaves thisUri null, which leads to the plain
            // createIntent path.
            try {
                thisUri = Uri.parse(urlString);
            } catch (Exception e) {
            }
        }

        if (thisUri != null) {
            String hideBar = thisUri.getQueryParameter("hideBar");
            // For example, "...?hideBar=1" gives the no-title-bar intent, while "hideBar=0" or a
            // missing parameter gives createIntent.
            if (!TextUtils.isEmpty(hideBar) && "1".equals(hideBar)) {
                return ZybWebActivity.createNoTitleBarIntent(context, urlString);
            } else {
                return ZybWebActivity.createIntent(context, urlString);
            }
        } else {
            return ZybWebActivity.createIntent(context, urlString);
        }
    }

    /**
     * Returns null if any step throws, because the exception is only printed.
     */
    private static Notification buildNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, content, pendingIntent}, null, changeQuickRedirect, true, 24874, new Class[]{Context.class, String.class, String.class, PendingIntent.class}, Notification.class);
        if (proxyResult.isSupported) {
            return (Notification) proxyResult.result;
        }

        Notification notification = null;
        try {

            NotificationCompat.Builder mBuilder = null;
            // On O and later the builder needs a channel id, and the sound is set on the channel
            // instead of on the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder = new NotificationCompat.Builder(context, "zyb_subscribe")
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);
                if (PreferenceUtils2.getBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE)) {
                    long now = System.currentTimeMillis();
                    // Throttles the sound. With a stored time of 10,000 and now at 12,500, the
                    // difference is 2,500, so nothing changes and the time is not refreshed; at
                    // 13,001 the sound is applied.
                    if (now - PreferenceUtils2.getLong(MessagePreference.LAST_NOTIFICATION_TIME) > 3000) {
                        if (ringtoneUri == null) {
                            ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755017");
                        }
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            NotificationChannel channel = MessageChannelHelper.c(notificationManager);
                            // The channel is touched only if the manager and the channel returned
                            // by MessageChannelHelper.c are both non-null.
                            if (channel != null) {
                                DownloadChannelHelper.d(channel);
                                NotificationChannelUtils.setSound(channel, ringtoneUri);
                            }
                        }
                        // The timestamp is written even when no channel was updated, which starts
                        // a new 3000 ms window.
                        PreferenceUtils2.setLong(MessagePreference.LAST_NOTIFICATION_TIME, System.currentTimeMillis());
                    }
                }

            } else {
                // Before O there is no channel id, so the ringtone is set directly on the builder.
                mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);
                if (PreferenceUtils2.getBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE)) {
                    long now = System.currentTimeMillis();
                    if (now - PreferenceUtils2.getLong(MessagePreference.LAST_NOTIFICATION_TIME) > 3000) {
                        if (ringtoneUri == null) {
                            ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131755017");
                        }
                        mBuilder.setSound(ringtoneUri);
                        PreferenceUtils2.setLong(MessagePreference.LAST_NOTIFICATION_TIME, System.currentTimeMillis());
                    }
                }
            }
            // Both branches attach the tap intent; with setAutoCancel(true) the notification is
            // removed when tapped.
            mBuilder.setContentIntent(pendingIntent);
            notification = mBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return notification;
    }

    /**
     * Does nothing if context or notification is null, so a failed buildNotification silently
     * posts nothing.
     */
    private static void sendNotification(Context context, int notificationId, Notification notification, int notificationType, String notificationMID) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(notificationId), notification, new Integer(notificationType), notificationMID}, null, changeQuickRedirect, true, 24875, new Class[]{Context.class, Integer.TYPE, Notification.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (context != null && notification != null) {
            // 通知被划掉时发出的广播
            PendingIntent deleteIntent;
            // Building the delete intent can also be replaced by the proxy, using the receiver's
            // own redirect field.
            PatchProxyResult dismissResult = PatchProxy.proxy(new Object[]{context, new Integer(notificationType), notificationMID}, null, NotificationDismissReceiver.changeQuickRedirect, true, 24872, new Class[]{Context.class, Integer.TYPE, String.class}, PendingIntent.class);
            if (dismissResult.isSupported) {
                deleteIntent = (PendingIntent) dismissResult.result;
            } else {
                // Broadcast to NotificationDismissReceiver when the user swipes the notification
                // away, carrying the type and MID.
                Intent dismissIntent = new Intent(context, NotificationDismissReceiver.class);
                dismissIntent.setAction("com.baidu.homework.action.NOTIFICATION_DISMISS");
                dismissIntent.putExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", notificationType);
                TextUtils.isEmpty(notificationMID);
                dismissIntent.putExtra("NOTIFICATION_MID", notificationMID);
                // The request code is notificationType, so each notification type gets its own
                // delete PendingIntent slot.
                deleteIntent = PendingIntent.getBroadcast(context, notificationType, dismissIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            // Must be set before notify, since the manager posts the notification as it is at that
            // moment.
            notification.deleteIntent = deleteIntent;
            try {
                // Any exception while posting is swallowed, and the notification is simply not
                // shown.
                if (context.getSystemService(Context.NOTIFICATION_SERVICE) != null) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.notify(notificationId, notification);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs a MSG_RECV event with the message type, id, source and device details.
     */
    public static void logReceivedMessage(final int type, String mid) {
        if (PatchProxy.proxy(new Object[]{mid, new Integer(type), "baidu"}, null, changeQuickRedirect, true, 24878, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        String display;
        try {
            // Reading Build.DISPLAY is guarded against Error and falls back to an empty string.
            display = Build.DISPLAY;
        } catch (Error e) {
            display = "";
        }

        // os_type logs the enum ordinal, so reordering the ROM type enum changes the logged
        // values.
        StatisticsLogger.logEvent("MSG_RECV",
                "type", String.valueOf(type),
                "mid", mid,
                "push_from", "baidu",
                "os_type", String.valueOf(RomUtils2.getRomType().ordinal()),
                "os_manufacturer", Build.MANUFACTURER,
                "os_model", Build.MODEL,
                "os_display", display);
    }
}
