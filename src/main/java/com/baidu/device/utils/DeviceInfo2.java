/*
 * Reads device properties such as Android ID, serial, provider name, brand, model, default input
 * method, total storage and total memory. Brand, model and input method are cached in
 * CachedDeviceValues, where an empty string means not yet read. Storage and memory are cached in
 * long fields, where zero means not yet read, so a failed or zero lookup is tried again on the
 * next call. filterInvalid turns null or listed ids into an empty string.
 */
package com.baidu.device.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.dradenor.privacy.PrivateApis;
import com.dradenor.privacy.TMAtomicOnceGetters;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class DeviceInfo2 {

    public static final List<String> invalidAndroidIds = Arrays.asList("9774d56d682e549c");
    public static final List<String> invalidIds = Arrays.asList("00000000000000000000000000000000", "00000000-0000-0000-0000-000000000000");

    /**
     * Returns "" for null or for any entry of invalidStrs matched ignoring case, and otherwise
     * returns str unchanged; e.g. "00000000-0000-0000-0000-000000000000" with invalidIds gives "",
     * and an empty list returns str as is.
     */
    public static String filterInvalid(String str, List<String> invalidStrs) {
        if (str == null) {
            return "";
        } else {
            for (String invalidStr : invalidStrs) {
                if (str.equalsIgnoreCase(invalidStr)) {
                    return "";
                }
            }

            return str;
        }
    }

    public static String getAndroidId(Context context) {
        // Whatever TMAtomicOnceGetters returns, including null, passes through filterInvalid, so
        // callers get "" rather than null.
        String androidId = TMAtomicOnceGetters.getAndroidId(context);
        return filterInvalid(androidId, invalidAndroidIds);
    }

    public static String getSerialNumber(Context context) {
        return PrivateApis.getSN(context);
    }

    public static String getProviderName(Context context) {
        return PrivateApis.getProviderName(context);
    }

    public static String getBrand() {
        // An empty Build.BRAND is never seen as cached, so it is read again on each call;
        // concurrent first calls may each write the same field.
        if (!TextUtils.isEmpty(CachedDeviceValues.brand)) {
            return CachedDeviceValues.brand;
        } else {
            CachedDeviceValues.brand = Build.BRAND;
            return CachedDeviceValues.brand;
        }
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(CachedDeviceValues.model)) {
            return CachedDeviceValues.model;
        } else {
            CachedDeviceValues.model = Build.MODEL;
            return CachedDeviceValues.model;
        }
    }

    /**
     * A null context returns "" without caching; SystemUtils may return null, which is stored and
     * returned, and TextUtils.isEmpty treats it as unread, so the next call asks again.
     */
    public static String getCachedInputMethod(Context context) {
        if (!TextUtils.isEmpty(CachedDeviceValues.inputMethod)) {
            return CachedDeviceValues.inputMethod;
        } else if (context != null) {
            CachedDeviceValues.inputMethod = SystemUtils.getDefaultInputMethod(context);
            return CachedDeviceValues.inputMethod;
        } else {
            return "";
        }
    }

    public static long totalStorageCache;

    public static long getTotalStorageBytes() {
        if (totalStorageCache > 0) {
            return totalStorageCache;
        }
        try {
            // Measures the filesystem that holds the app's files directory, using the application
            // context from AppContextHolder rather than a parameter.
            File file = AppContextHolder.getContext().getFilesDir();
            if (file != null) {
                StatFs statFs = new StatFs(file.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    totalStorageCache = statFs.getTotalBytes();
                } else {
                    long blockSize = statFs.getBlockSize();
                    // blockSize is a long, so the int block count is widened before the multiply
                    // and the product cannot overflow int.
                    long totalSize = statFs.getBlockCount() * blockSize;
                    totalStorageCache = totalSize;
                }
            }
        } catch (Exception e) {
            // On failure the cache stays 0, so 0 is returned and the next call retries.
            e.printStackTrace();
        }
        return totalStorageCache;
    }

    private static long totalMemoryCache;

    public static long getTotalMemoryBytes(Context context) {
        if (totalMemoryCache > 0) {
            return totalMemoryCache;
        }
        try {
            // A null context, a missing service or an exception leaves the cache at 0, which is
            // returned and retried on the next call.
            if (context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(info);
                    totalMemoryCache = info.totalMem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalMemoryCache;
    }

    public static double getTotalMemoryGb(Context context) {
        long bytes = getTotalMemoryBytes(context);
        // Rounds up to whole GiB: 3,900,000,000 / 1,073,741,824 ≈ 3.63 gives 4.0, and an unread 0
        // gives 0.0; the divisor 2^30 fits in an int.
        return Math.ceil(bytes * 1d / (1024 * 1024 * 1024));
    }

    /**
     * Cached basic device properties.
     */
    public static final class CachedDeviceValues {
        /**
         * volatile makes a value written by one thread visible to others, but there is no lock, so
         * two threads may both fill the field.
         */
        public static volatile String brand = "";

        public static volatile String model = "";

        public static volatile String inputMethod = "";
    }

    public static class Md5Checker {
        public static boolean isMd5Format(String md5) {
            // Matches only exactly 32 lowercase hex characters, so uppercase digits or a
            // 31-character string give false.
            return Pattern.matches("[a-f0-9]{32}", md5);
        }
    }
}
