/*
 * Decides whether the screen has a notch by trying vendor probes in order: a MIUI system property,
 * then Huawei, Oppo and Vivo checks, and finally the platform display cutout on API 28 and later.
 * hasNotch returns true at the first probe that reports one. The vendor checks use reflection or
 * feature flags because those classes exist only on some devices, and the reflective probes catch
 * their own failures and report no notch. Each method first defers to PatchProxy when a patch is
 * installed.
 */
package com.homework.translate.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

import com.baidu.homework.common.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNotch(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 23364, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // getSystemPropertyInt gives 0 on non-MIUI devices, so those fall through to the later
        // checks.
        int systemPropertyInt = getSystemPropertyInt("ro.miui.notch", activity);
        boolean isNotchProperty = systemPropertyInt == 1;
        if (isNotchProperty) {
            // Reached only when the value is 1, so this returns true.
            return systemPropertyInt == 1;
        }
        if (hasHuaweiNotch(activity)) {
            return true;
        }
        if (hasOppoNotch(activity)) {
            return true;
        }
        if (hasVivoNotch(activity)) {
            return true;
        }
        return hasWindowInsetsNotch(activity);
    }

    public static boolean hasWindowInsetsNotch(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 23365, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        View view = activity.getWindow().getDecorView();
        // getRootWindowInsets and getDisplayCutout need API 28 (P), so earlier versions report no
        // notch.
        if (!(view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            return false;
        }
        // Insets are null until the view is attached to a window, so calling this too early
        // reports no notch.
        WindowInsets insets = view.getRootWindowInsets();
        if (insets != null) {
            return insets.getDisplayCutout() != null;
        }
        return false;
    }

    public static int getSystemPropertyInt(String key, Activity activity) {
        int intValue = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, activity}, null, changeQuickRedirect, true, 23366, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Skips reflection entirely when the device is not MIUI.
        if (!DisplayUtils.isMiui()) {
            return 0;
        }
        try {
            // Loads the hidden android.os.SystemProperties class through the activity's class
            // loader and calls its static getInt(key, 0). The receiver passed to invoke is ignored
            // because the method is static.
            Class<?> systemPropertiesClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("getInt", String.class, Integer.TYPE);
            Object paramObject1 = new String(key);
            Object paramObject2 = new Integer(0);
            // The default of 0 means an unset property reads as no notch.
            intValue = ((Integer) method.invoke(systemPropertiesClass, paramObject1, paramObject2)).intValue();
            return intValue;
        } catch (ClassNotFoundException exception) {
            exception.printStackTrace();
            return intValue;
        } catch (NoSuchMethodException exception2) {
            exception2.printStackTrace();
            return intValue;
        } catch (IllegalAccessException exception3) {
            exception3.printStackTrace();
            return intValue;
        } catch (IllegalArgumentException exception4) {
            exception4.printStackTrace();
            return intValue;
        } catch (Exception exception5) {
            exception5.printStackTrace();
            return intValue;
        }
    }

    public static boolean hasHuaweiNotch(Context ctx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 23367, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Any Throwable, including the class being absent on other devices, yields false.
            Class<?> hwNotchSizeUtilClass = ctx.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = hwNotchSizeUtilClass.getMethod("hasNotchInScreen", new Class[0]);
            return ((Boolean) method.invoke(hwNotchSizeUtilClass, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean hasVivoNotch(Context ctx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 23369, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Class<?> ftFeatureClass = ctx.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeatureClass.getMethod("isFeatureSupport", Integer.TYPE);
            // The result of isFeatureSupport(32) is used as is, and any failure yields false.
            return ((Boolean) method.invoke(ftFeatureClass, 32)).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean hasOppoNotch(Context ctx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 23371, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Uses a package-manager feature flag with no reflection and, unlike the other probes, no
        // try.
        return ctx.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
