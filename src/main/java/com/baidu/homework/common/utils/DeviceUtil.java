package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.AppContext;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * App and device facts for reports (device id, app name and version), unique names for saved
 * images, and saving an image (a URL or a local path) into the download folder. Each save request
 * is a "form": a token that counts as submitted once its save is over.
 */
public final class DeviceUtil {
    private static final Set<String> pendingForms = Collections.synchronizedSet(new HashSet<>());
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onStart();

        void onComplete(File file);

        void onCancel();
    }

    public interface SaveListener {
        void onSaved(File file);

        void onFailed();

        void onCancelled();
    }

    private DeviceUtil() {
    }

    public static String getDeviceId() {
        return DeviceUtils2.getAndroidId();
    }

    public static String getAppVersion() {
        Context context = AppContext.context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = AppContext.context;
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** The user's city; no location is kept by the app, so it is unknown (""). */
    public static String getCity() {
        return "";
    }

    /** A name for a new image file: the time and a random part, with the .jpg extension. */
    public static String createFileName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
    }

    public static String createForm() {
        String form = UUID.randomUUID().toString();
        pendingForms.add(form);
        return form;
    }

    /** Whether the save of the form is over (or the form is unknown). */
    public static boolean isFormSubmitted(String form) {
        return form == null || !pendingForms.contains(form);
    }

    /** Saves the image at urlOrPath into the download folder in the background. */
    public static void saveImage(Activity activity, String urlOrPath, String form, DownloadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        new Thread(() -> {
            File target = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.EXT_DOWNLOAD), "zyb_" + createFileName());
            boolean saved;
            if (urlOrPath != null && urlOrPath.startsWith("http")) {
                saved = download(urlOrPath, target);
            } else {
                saved = urlOrPath != null && FileUtils.copyFile(new File(urlOrPath), target);
            }
            pendingForms.remove(form);
            if (callback != null) {
                MAIN.post(() -> {
                    if (saved) {
                        callback.onComplete(target);
                    } else {
                        callback.onCancel();
                    }
                });
            }
        }, "SaveImage").start();
    }

    private static boolean download(String url, File target) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return FileUtils.writeBytes(target.getAbsolutePath(), FileUtils.readBytes(in));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
