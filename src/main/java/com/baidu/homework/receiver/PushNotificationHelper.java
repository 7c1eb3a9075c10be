/*
 * Turns push payloads into system notifications and logs push statistics. showUrlNotification gets
 * a target Intent from createTargetIntent, which tries the app scheme router first and then the
 * in-app web page, using parseUri to read the hideBar flag. It wraps that Intent in a
 * PendingIntent, builds the Notification with buildNotification and posts it through
 * showNotification, which attaches a dismiss intent. Across calls, buildNotification shares two
 * pieces of state: the sound Uri cached in a static field and the last-sound timestamp kept in
 * preferences. Together they limit the ringtone to once per 3000 ms. reportMessageReceived
 * separately logs that a message arrived, along with device details.
 */
package com.baidu.homework.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.stat.StatsManager;
import com.dradenor.imp.util.OsTypeUtil;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import org.json.JSONException;

public class PushNotificationHelper {
    /**
     * Process-wide string written and read only through the two accessors below; it starts as an
     * empty string.
     */
    private static String pushData = "";
    /**
     * Built lazily from the package name of the first context that needs it, then reused by every
     * later notification on both SDK branches.
     */
    private static Uri defaultSoundUri;
    /**
     * Robust patch hook: when a patch is loaded, each PatchProxy.proxy call below reports
     * isSupported, and the patch's result replaces the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setPushData(String pushData) {
        PushNotificationHelper.pushData = pushData;
    }

    public static String getPushData() {
        return pushData;
    }

    public static void showUrlNotification(Context context, String title, String content, String url, String mid,
                                           String from) throws JSONException {
        if (PatchProxy.proxy(new Object[]{context, title, content, url, mid, from}, null, changeQuickRedirect, true, 20002, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extras mark the launch as coming from a URL push (type 1) and carry the message id
        // and push source to the launched activity.
        Intent inner = createTargetIntent(context, url);
        inner.putExtra("INPUT_FROM_PUSH_TYPE", 1);
        inner.putExtra("INPUT_FROM_PUSH_MID", mid);
        inner.putExtra("INPUT_FROM_PUSH_FROM", from);

        // The fixed notification id means a newer URL push replaces the one already shown. Request
        // code 2 with FLAG_UPDATE_CURRENT gives a matching earlier PendingIntent the new extras,
        // and FLAG_ONE_SHOT lets it be sent once. pendingType 1 and mid go into the dismiss
        // intent.
        showNotification(context, R.id.message_url_message_id,
                buildNotification(context, title, content,
                        PendingIntent.getActivity(context, 2, inner, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT)), 1,
                mid);

        // Logged even when buildNotification returned null or notify threw, because both of those
        // paths fail silently.
        StatsManager.logParamsEvent("URL_NOTIFY_SHOW", new String[]{"url", url, "mid", mid, "from", from, "device", Build.MODEL});
    }

    /**
     * Returns null if any step throws, so callers must handle a null result, as showNotification
     * does.
     */
    public static Notification buildNotification(Context context, String title, String content, PendingIntent pi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, title, content, pi}, null, changeQuickRedirect, true, 20004, new Class[]{Context.class, String.class, String.class, PendingIntent.class}, Notification.class);
        if (result.isSupported) {
            return (Notification) result.result;
        }
        try {
            NotificationCompat.Builder builder;
            // On O and later, the builder is tied to the zyb_subscribe channel and the sound is
            // set on the channel object fetched from NotificationManager. Below O, the sound is
            // set on the builder itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, "zyb_subscribe")
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);

                if (PreferenceUtils2.getBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE)) {
                    // Sound is applied only when the ringtone preference is on and more than 3000
                    // ms have passed since the last sounded notification. For example, last at
                    // 10,000 ms and now 12,500 ms gives 2,500, so there is no sound and the stored
                    // time stays 10,000.
                    if (System.currentTimeMillis() - PreferenceUtils2.getLong(MessagePreference.LAST_NOTIFICATION_TIME) > 3000) {
                        if (defaultSoundUri == null) {
                            defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131755030");
                        }
                        if (context.getSystemService(Context.NOTIFICATION_SERVICE) != null) {
                            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationChannel channel = nm.getNotificationChannel("zyb_subscribe");
                            // getNotificationChannel returns null for a channel that was never
                            // created; then nothing is changed, but the timestamp below is still
                            // updated.
                            if (channel != null) {
                                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                                channel.setSound(defaultSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                            }
                        }
                        // The timestamp is stored only on this sounded path, so silent
                        // notifications do not restart the 3000 ms window.
                        PreferenceUtils2.setLong(MessagePreference.LAST_NOTIFICATION_TIME, System.currentTimeMillis());
                    }
                }
            } else {
                builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setLights(Color.argb(0, 0, 255, 0), 1000, 1000);

                // Same preference check and 3000 ms window as the O branch.
                if (PreferenceUtils2.getBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE)) {
                    if (System.currentTimeMillis() - PreferenceUtils2.getLong(MessagePreference.LAST_NOTIFICATION_TIME) > 3000) {
                        if (defaultSoundUri == null) {
                            defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/2131755030");
                        }
                        builder.setSound(defaultSoundUri);
                        PreferenceUtils2.setLong(MessagePreference.LAST_NOTIFICATION_TIME, System.currentTimeMillis());
                    }
                }
            }

            // Tapping the notification sends pi, and setAutoCancel(true) removes the notification
            // on that tap.
            builder.setContentIntent(pi);

            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception has been printed.
        return null;
    }

    /**
     * @param id          通知栏消息id
     * @param notification 通知栏实例
     * @param pendingType 从哪里进入
     * @param notify_id   通知ID
     */
    public static void showNotification(Context context, int id, Notification notification,
                                        int pendingType, String notify_id) {

        if (PatchProxy.proxy(new Object[]{context, new Integer(id), notification, new Integer(pendingType), notify_id}, null, changeQuickRedirect, true, 20005, new Class[]{Context.class, Integer.TYPE, Notification.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null notification, which buildNotification can return, or a null context makes this
        // call a no-op.
        if (notification != null && context != null) {
            // Set before posting: the system sends deleteIntent when the user clears the
            // notification. It is built from pendingType and notify_id.
            notification.deleteIntent = NotificationDismissReceiver.createDeleteIntent(context, pendingType, notify_id);

            try {
                /** 创建一个通知栏管理工具 */
                if (context.getSystemService(Context.NOTIFICATION_SERVICE) != null) {
                    // Posting with an id that is already shown replaces that notification; any
                    // exception from notify is swallowed.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    /** 发送通知栏 */
                    notificationManager.notify(id, notification);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the scheme router's intent when SchemeIntentUtils yields one; otherwise returns an
     * in-app web page intent for the same url.
     */
    public static Intent createTargetIntent(Context context, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 20006, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent router = SchemeIntentUtils.parseIntent(context, url);
        if (router != null) {
            return router;
        }
        Intent inner = null;
        Uri uri = parseUri(url);
        if (uri != null) {
            final String hideBar = uri.getQueryParameter("hideBar");
            // Only the exact value 1 hides the title bar: ?hideBar=1 gives the no-title-bar
            // intent, while hideBar=0, hideBar=true or no parameter gives the normal one.
            if (!TextUtils.isEmpty(hideBar) && "1".equals(hideBar)) {
                inner = ZybWebActivity.createNoTitleBarIntent(context, url);
            } else {
                inner = ZybWebActivity.createIntent(context, url);
            }
        } else {
            // A url that parseUri could not handle still gets the normal web intent.
            inner = ZybWebActivity.createIntent(context, url);
        }
        return inner;
    }

    /**
     * Any exception from Uri.parse becomes a null result instead of propagating to the caller.
     */
    public static Uri parseUri(final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 20008, new Class[]{String.class}, Uri.class);
        if (result.isSupported) {
            return (Uri) result.result;
        }
        try {
            return Uri.parse(url);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Logs a MSG_RECV event with the message id, type and push source, plus the OS type ordinal,
     * manufacturer, model and display string.
     */
    public static void reportMessageReceived(final String mid, final int type, final String from) {
        if (PatchProxy.proxy(new Object[]{mid, new Integer(type), from}, null, changeQuickRedirect, true, 20009, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stays an empty string when reading Build.DISPLAY throws an Error.
        String display = "";
        try {
            // reading the build display field may fail on some devices
            display = Build.DISPLAY;
        } catch (final Error ignored) {
        }

        StatsManager.logParamsEvent("MSG_RECV", new String[]{"type", String.valueOf(type), "mid", mid, "push_from", from, "os_type",
                String.valueOf(OsTypeUtil.getOsType().ordinal()), "os_manufacturer",
                Build.MANUFACTURER, "os_model", Build.MODEL, "os_display", display});
    }
}
