/*
 * Asks the package manager for the app's own package info. Any failure, or a null version name,
 * yields an empty string.
 */
package com.homework.lib_datareport.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version name, "" when the package can't be read.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
