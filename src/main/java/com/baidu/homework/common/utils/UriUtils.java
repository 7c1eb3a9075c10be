package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Query values of a Uri and the intents that open a link in the app or elsewhere.
 */
public final class UriUtils {
    private UriUtils() {
    }

    public static String queryUri(Uri uri, String key, String defaultValue) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** An intent that opens the link in this app; null when no screen of the app takes it. */
    public static Intent getIntent(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    public static Intent getIntentFromUrl(Context context, String url) { return getIntent(context, url); }

    /** Opens the link: in the app when it takes it, else in any app that does. */
    public static boolean openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = getIntent(activity, url);
        try {
            activity.startActivity(intent != null ? intent : new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
