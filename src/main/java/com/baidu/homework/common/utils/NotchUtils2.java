/*
 * Detects whether the screen has a notch by trying several device-specific sources. The sources
 * are a system property read through android.os.SystemProperties by reflection, a notch utility
 * class loaded by reflection, a feature-check class, and a PackageManager system feature. hasNotch
 * joins them with short-circuit OR, so a later probe runs only when every earlier one reports no
 * notch. Every method first lets PatchProxy supply its result, and runs its own body only when
 * that is not supported. The probes keep no state and can be called in any order.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NotchUtils2 {
    /**
     * Handed to every PatchProxy.proxy call in this class, so all of its static methods share this
     * one redirect field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasNotch(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 18397, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The property counts only when it equals exactly 1. getSystemPropertyInt returns 0 off
        // that ROM and on any reflection failure, so those cases fall through to the other probes.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1 || hasHuaweiNotch(activity) || hasOppoNotch(activity) || hasVivoNotch(activity);
    }

    public static int getSystemPropertyInt(String key, Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, activity}, null, changeQuickRedirect, true, 18398, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Off this ROM the property is never read and the result is 0, which hasNotch treats as no
        // notch.
        if (RomUtils.isMiui()) {
            try {
                Class<?> loadClass = activity.getClassLoader().loadClass("android.os.SystemProperties");
                // Calls the static SystemProperties.getInt(key, 0) by reflection, so an unset key
                // yields the default 0. The receiver passed to invoke is ignored because the
                // method is static.
                return ((Integer) loadClass.getMethod("getInt", String.class, Integer.TYPE).invoke(loadClass, new String(key), new Integer(0))).intValue();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every reflection failure is printed and ends in the same 0 as an unset property.
            return 0;
        }
        return 0;
    }

    public static boolean hasHuaweiNotch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18399, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Class<?> loadClass = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Invokes the static no-argument hasNotchInScreen. Catching Throwable means a missing
            // class or method on other devices simply reports false.
            return ((Boolean) loadClass.getMethod("hasNotchInScreen", new Class[0]).invoke(loadClass, new Object[0])).booleanValue();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hasVivoNotch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18401, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Class<?> loadClass = context.getClassLoader().loadClass("android.util.FtFeature");
            // The integer argument is passed as it stands, and any failure, including the class
            // being absent, yields false.
            return ((Boolean) loadClass.getMethod("isFeatureSupport", Integer.TYPE).invoke(loadClass, 32)).booleanValue();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean hasOppoNotch(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18403, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike the other probes this uses the public PackageManager API, so it needs no
        // reflection or exception handling.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
