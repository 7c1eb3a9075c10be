package com.baidu.homework.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Facts about the device: display metrics (the conversions are app.display2.DisplayUtils'), brand
 * and ROM, memory class, and the brand quirks other code works around (WebView, keyboard, dark
 * mode, camera).
 */
public class DeviceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile DisplayMetrics displayMetrics;
    private static volatile RomType romType;

    public enum RomType {
        EMUI, MIUI, FLYME, COLOROS, FUNTOUCH, OTHER
    }

    public enum DeviceLevel {
        LOW, MIDDLE, HIGH
    }

    /** Reads the ROM once so later checks are cheap. */
    public static void init() {
        getRomType();
    }

    private static boolean maker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() { return maker("huawei") || maker("honor"); }
    public static boolean isMiui() { return maker("xiaomi") || maker("redmi"); }
    public static boolean isOppo() { return maker("oppo") || maker("realme") || maker("oneplus"); }
    public static boolean isVivo() { return maker("vivo"); }

    public static boolean isManufacturer(String maker) { return maker != null && maker.equalsIgnoreCase(Build.MANUFACTURER); }
    public static boolean isBrand(String brand) { return brand != null && brand.equalsIgnoreCase(Build.BRAND); }
    public static boolean isModel(String model) { return model != null && model.equalsIgnoreCase(Build.MODEL); }

    public static RomType getRomType() {
        RomType type = romType;
        if (type == null) {
            type = isHuawei() ? RomType.EMUI : isMiui() ? RomType.MIUI : maker("meizu") ? RomType.FLYME
                    : isOppo() ? RomType.COLOROS : isVivo() ? RomType.FUNTOUCH : RomType.OTHER;
            romType = type;
        }
        return type;
    }

    /** The metrics last reported by the screen, else the current ones. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = displayMetrics;
        return metrics != null ? metrics : context.getResources().getDisplayMetrics();
    }

    public static void updateDisplayMetrics(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad() { return isPad(AppContext.context); }

    /** Low below a 192 MB heap or 4 cores, high from 512 MB and 8 cores. */
    public static DeviceLevel getDeviceLevel() {
        ActivityManager am = (ActivityManager) AppContext.context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am == null ? 0 : am.getMemoryClass();
        int cores = Runtime.getRuntime().availableProcessors();
        if (memoryClass < 192 || cores < 4) {
            return DeviceLevel.LOW;
        }
        return memoryClass >= 512 && cores >= 8 ? DeviceLevel.HIGH : DeviceLevel.MIDDLE;
    }

    public static boolean isLowEndDevice() { return getDeviceLevel() == DeviceLevel.LOW; }

    /** vivo and oppo ROMs, whose WebView draws blank pages on reuse and lose keyboard focus. */
    public static boolean isSpecialDevice() { return isVivo() || isOppo(); }
    public static boolean needsWebViewRelease() { return isSpecialDevice(); }
    public static boolean isReleaseSupported() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P; }
    public static boolean needsUnspecifiedSoftInput() { return isSpecialDevice(); }
    public static boolean needDelayShowKeyboard() { return isSpecialDevice(); }
    public static boolean needReattachCamera() { return isSpecialDevice(); }

    /** Huawei ROMs keep their own WebView data folder and leak its provider on Android 10. */
    public static boolean isSupportedDevice() { return isHuawei(); }
    public static boolean isProviderLeakDevice() { return isHuawei(); }
    public static boolean isProviderLeakRom() { return getRomType() == RomType.EMUI; }

    /** Samsung cameras report preview sizes whose ratio must match exactly. */
    public static boolean isStrictRatioDevice() { return maker("samsung"); }
    public static boolean isStrictRatioModel() { return Build.MODEL != null && Build.MODEL.startsWith("SM-"); }

    public static boolean detectNightMode() {
        Context context = AppContext.context;
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean needsForceDark() { return isMiui(); }
    public static boolean isForceDarkBlocked() { return isVivo(); }
    public static boolean isForceDarkUnsupported() { return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q; }

    public static boolean needsNotchAdaptation() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P; }
    public static boolean hasNotch() { return needsNotchAdaptation() && getRomType() != RomType.OTHER; }

    /** 1 for Android, the platform value the servers take. */
    public static int getOsType() { return 1; }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
