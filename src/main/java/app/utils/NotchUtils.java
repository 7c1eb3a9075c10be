/*
 * Decides whether an activity's screen has a notch by trying probes in a fixed order and stopping
 * at the first that reports one. The MIUI system property comes first, then Huawei's notch
 * utility, OPPO's feature flag, vivo's feature query, and finally the platform display cutout. The
 * probes for MIUI, Huawei and vivo go through reflection and treat a caught failure as no notch.
 * On devices without a vendor's class, the chain therefore moves on to the next check.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NotchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNotch(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 33172, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Short-circuit order matters: a device reporting ro.miui.notch as 1 returns true without
        // loading any other vendor's classes.
        if (getInt("ro.miui.notch", activity) != 1 && !hasNotchAtHuawei(activity) && !hasNotchAtOppo(activity)) {
            // vivo and the window insets are consulted only when the first three probes all say
            // no.
            return hasNotchAtVivo(activity) || hasNotchAtAndroidP(activity);
        }
        return true;
    }

    private static boolean hasNotchAtHuawei(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33175, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // If this class cannot be loaded, the exception falls into the catch below and the
            // answer is false.
            Class<?> loadClass = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The method is static, so the receiver passed to invoke is ignored.
            return ((Boolean) loadClass.getMethod("hasNotchInScreen", new Class[0]).invoke(loadClass, new Object[0])).booleanValue();
        } catch (Throwable unused) {
            return false;
        }
    }

    private static boolean hasNotchAtOppo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33179, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A plain package-manager feature check, so no reflection or exception handling is
        // involved.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchAtVivo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33177, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Class<?> loadClass = context.getClassLoader().loadClass("android.util.FtFeature");
            // Invokes the static isFeatureSupport(int) with the argument shown. A missing class or
            // method yields false.
            return ((Boolean) loadClass.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(loadClass, new Object[]{32})).booleanValue();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Reads an integer system property through the hidden SystemProperties class, defaulting to 0.
     * Devices that are not MIUI skip the lookup and get 0 directly.
     */
    private static int getInt(String key, Activity context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, context}, null, changeQuickRedirect, true, 33174, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (DeviceUtils.isMiui()) {
            try {
                Class<?> loadClass = context.getClassLoader().loadClass("android.os.SystemProperties");
                // The 0 passed here is the default returned when the property is unset, so an
                // unset key reads as no notch.
                return ((Integer) loadClass.getMethod("getInt", String.class, Integer.TYPE).invoke(loadClass, new String(key), new Integer(0))).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            } catch (IllegalArgumentException e4) {
                e4.printStackTrace();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        // Reached on devices that are not MIUI, and after any caught exception.
        return 0;
    }

    private static boolean hasNotchAtAndroidP(Activity context) {
        Boolean bool;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33173, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        View decorView = context.getWindow().getDecorView();
        // getDisplayCutout exists only from API 28. getRootWindowInsets returns null until the
        // view is attached, so calling this too early reports no notch.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            // A non-null cutout in this window's insets means the display has a notch.
            if (rootWindowInsets != null && rootWindowInsets.getDisplayCutout() != null) {
                bool = true;
                return bool.booleanValue();
            }
        }
        bool = false;
        return bool.booleanValue();
    }
}
