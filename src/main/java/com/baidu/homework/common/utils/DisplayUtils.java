package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;

/**
 * The ROM checks that decide dark-mode and notch handling, and the screen size (the conversions
 * are app.display2.DisplayUtils').
 */
public class DisplayUtils {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** ROMs whose WebView draws wrongly on some versions (vivo, oppo). */
    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER;
        return "vivo".equalsIgnoreCase(maker) || "oppo".equalsIgnoreCase(maker);
    }

    public static boolean shouldAdaptNotch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** Android 10 and up follow the system dark setting on every ROM but those listed below. */
    public static boolean isRomFollowingSystemDark() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isRomWithoutDarkSupport();
    }

    public static boolean isRomWithDarkSwitch() {
        return isMiui() || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isRomWithoutDarkSupport() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
    }

    public static boolean isRomWithLimitedDarkSupport() {
        return isSpecialRom();
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static Point getScreenSize(Context context) {
        return new Point(app.display2.DisplayUtils.getScreenMetrics(context).widthPixels,
                app.display2.DisplayUtils.getScreenMetrics(context).heightPixels);
    }

    public static int getHeight(Point size) {
        return size.y;
    }
}
