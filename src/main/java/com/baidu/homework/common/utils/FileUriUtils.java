/*
 * Turns a File into a URI that another app can open, and registers a notification channel. Each
 * method first asks PatchProxy whether a patch replaces it; if one does, the patch's result is
 * returned as is. On API 24 and above the URI is a content URI from FileProvider under one shared
 * authority. Below that it is a plain file URI. The authority is computed once when the class
 * loads, so AppContext.context must already be set by then.
 */
package com.baidu.homework.common.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class FileUriUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must equal the authority of a FileProvider declared for this package, since
     * FileProvider.getUriForFile throws IllegalArgumentException when no provider matches it.
     */
    public static final String authority = AppContext.context.getPackageName() + ".fileprovider";

    @TargetApi(26)
    public static void createSubscribeChannel() {
        // The id and name go only to the patch hook. The unpatched path takes its channel from the
        // factory below, and it does nothing before API 26, where channels don't exist.
        if (!PatchProxy.proxy(new Object[]{"zyb_subscribe", "消息通知"}, null, changeQuickRedirect, true, 21366, new Class[]{String.class, String.class}, Void.TYPE).isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = androidx.core.graphics.MessageChannelFactory.b();
            NotificationManager notificationManager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // configure the channel before registering it
            androidx.appcompat.widget.ChannelLightsHelper.d(notificationChannel);
            androidx.core.app.ChannelBypassDndSetter.d(notificationChannel);
            androidx.core.app.ChannelBypassDndCheck.d(notificationChannel);
            androidx.appcompat.widget.MessageChannelHelper.f(notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /** The authority and the URI helpers below under the names some callers use. */
    public static final String fileProviderAuthority = authority;

    public static Uri fromFile(File file) {
        // Unlike Uri.fromFile, this gives a content URI on API 24 and above.
        return getFileUriFromAppContext(file);
    }

    public static Uri getUriForFile(Context context, File file, Intent intent) {
        // Also adds the read-grant flag to the intent on API 24 and above; see
        // getFileUriWithGrant.
        return getFileUriWithGrant(context, file, intent);
    }

    public static Uri getFileUriFromAppContext(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 21368, new Class[]{File.class}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        } else if (file == null) {
            // A null file yields null instead of reaching FileProvider.
            return null;
        } else {
            // From API 24, handing a file URI to another app throws FileUriExposedException for
            // apps targeting 24 or later, hence the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(AppContext.context, authority, file);
            }
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, file}, null, changeQuickRedirect, true, 21369, new Class[]{Context.class, File.class}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        } else if (context == null) {
            // Only a null context returns null; the file is passed on as given.
            return null;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, authority, file);
            }
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileUriWithGrant(Context context, File file, Intent intent) {
        Uri uri = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, file, intent}, null, changeQuickRedirect, true, 21370, new Class[]{Context.class, File.class, Intent.class}, Uri.class);
        if (proxyResult.isSupported) {
            return (Uri) proxyResult.result;
        } else if (file != null && context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, authority, file);
                // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the app receiving this
                // intent read the content URI, so the intent must be non-null on this path. Below
                // API 24 the intent is left untouched, because file URIs need no grant.
                intent.addFlags(1);
            } else {
                uri = Uri.fromFile(file);
            }
            return uri;
        } else {
            return null;
        }
    }
}
