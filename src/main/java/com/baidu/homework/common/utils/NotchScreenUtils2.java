/*
 * Decides whether the screen has a notch by asking several vendor-specific sources in turn.
 * isNotchScreen first reads an integer system property through reflection, then falls back to
 * three private probes. Each probe reports false when its vendor class or feature is absent. Every
 * method first offers the call to the patch proxy under its own numeric id, and returns the
 * proxy's result when the proxy reports the call as supported. The methods share no state, and all
 * lookups go through the given activity's class loader or package manager.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 *desc: 判断是否是刘海屏
 */
public final class NotchScreenUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断是否是刘海屏
     */
    public static boolean isNotchScreen(final Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21101, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        int result = getInt("", activity);
        // The checks run in order and stop at the first true. A property value of exactly 1
        // returns true without any probe. Any other value, such as 0 when nothing was read, falls
        // through to each probe until one answers true.
        return result == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity) || hasNotchAtVivo(activity);
    }

    /**
     * 通过反射读取系统属性
     */
    private static int getInt(String key, Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, activity}, null, changeQuickRedirect, true, 21102, new Class[]{String.class, Activity.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Stays 0 when DeviceUtils.isMiui() is false or any reflection step fails, and
        // isNotchScreen treats 0 as no notch.
        int result = 0;
        if (DeviceUtils.isMiui()) {
            try {
                ClassLoader cl = activity.getClassLoader();
                Class SystemProperties = cl.loadClass("android.os.SystemProperties");
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = Integer.TYPE;
                // Looks up the static getInt(String, int) method of the hidden system-properties
                // class. The second argument, 0, is the value returned when the key is unset.
                Method get = SystemProperties.getMethod("getInt", paramTypes);
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = Integer.valueOf(0);
                // The method is static, so invoke ignores the receiver argument, and the cast
                // unboxes the returned Integer.
                result = (int) get.invoke(SystemProperties, params);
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
        }
        return result;
    }

    /**
     * 判斷华为是否刘海屏
     */
    private static boolean hasNotchAtHuawei(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21103, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean ret = false;
        // Any Throwable, including the class being missing on other devices, leaves ret false.
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * 判斷OPPO是否刘海屏
     */
    private static boolean hasNotchAtOPPO(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21107, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // No reflection is used here; the answer comes straight from the package manager's
        // declared system features.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判斷VIVO是否刘海屏
     */
    private static boolean hasNotchAtVivo(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 21105, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Asks the vendor feature class about flag 0x20, and any failure leaves ret false.
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Throwable e) {

        }
        return ret;
    }
}
