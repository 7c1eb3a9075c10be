package com.syronix.hybrid.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.HybridManager;
import com.syronix.page.activity.BaseCacheHybridActivity;

/**
 * Intents of the hybrid layer: web pages of the app, urls and the notification settings.
 */
public final class IntentUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IntentUtil() {
    }

    /**
     * An intent of the app's web activity for the url, or null before the provider is set up.
     */
    public static Intent createWebIntent(Context context, String url) {
        BaseHybridProvider provider = HybridManager.getInstance().getProvider();
        if (provider == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Class<? extends BaseCacheHybridActivity> webActivity =
                    Class.forName(provider.getWebActivityClassName()).asSubclass(BaseCacheHybridActivity.class);
            BaseCacheHybridActivity.CacheActivityIntentBuilder builder =
                    new BaseCacheHybridActivity.CacheActivityIntentBuilder(context, webActivity);
            builder.setUrl(url);
            return builder.build();
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    /**
     * Opens web urls in the app's web activity and other urls with the app that handles them.
     */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = url.startsWith("http") ? createWebIntent(activity, url) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app handles the url
        }
    }

    /**
     * Opens the app's notification settings; false when no screen could be opened.
     */
    public static boolean startNotificationPermissionManager(Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
