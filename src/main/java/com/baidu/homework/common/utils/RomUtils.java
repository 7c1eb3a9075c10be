package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

/**
 * The ROM checks under the name these callers use (see RomUtils2), with the ones for MIUI
 * variants, large and folding screens.
 */
public class RomUtils extends RomUtils2 {
    /** Cached answer of the oppo fold-feature lookup in StatusBarHelper. */
    public static boolean oppoFold;
    public static boolean oppoFoldChecked;
    public static final String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");

    public static boolean isMiui() { return getRomType() == RomType.MIUI; }
    public static boolean isMiuiRom() { return isMiui(); }
    /** Redmi and POCO phones whose ROM reports itself as something else but is MIUI. */
    public static boolean isMiuiLikeRom() { return isManufacturer("xiaomi") || "redmi".equalsIgnoreCase(Build.BRAND) || "poco".equalsIgnoreCase(Build.BRAND); }
    public static boolean isMiuiBasedRom() { return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.code")); }
    public static boolean isMiuiCompatibleRom() { return !TextUtils.isEmpty(miuiVersionName); }

    public static boolean isRom(String name) { return name != null && getRomType().name().equalsIgnoreCase(name) || isManufacturer(name); }
    public static boolean isManufacturer(String name) { return name != null && name.equalsIgnoreCase(Build.MANUFACTURER); }
    public static boolean isModel(String model) { return model != null && model.equalsIgnoreCase(Build.MODEL); }

    /** Light status bar icons are unsupported before Android 6. */
    public static boolean disableDarkStatusBar() { return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && getRomType() == RomType.OTHER; }
    /** ROMs with a taller status bar resource on large screens. */
    public static boolean useLargeStatusBarHeight() { return getRomType() == RomType.EMUI; }

    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isFoldDevice() {
        String model = Build.MODEL == null ? "" : Build.MODEL.toLowerCase();
        return model.contains("fold") || model.contains("flip");
    }
}
