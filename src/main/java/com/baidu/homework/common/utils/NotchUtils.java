/*
 * Queries notch information in two ways. The notch size and presence come from a vendor helper
 * class loaded by reflection, and whether notch display is switched on comes from a secure system
 * setting. Each method hands the call to the patch proxy first and returns its result when the
 * proxy reports it as supported. Otherwise, a reflection failure of any kind yields the default
 * {0, 0} or false rather than an exception.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public final class NotchUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取华为刘海屏尺寸
     * return array[0]:宽      array[1]:高
     */
    public static int[] getNotchSize(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 20953, new Class[]{Context.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // This is the result when the helper class or its getNotchSize method cannot be loaded or
        // invoked. A fresh array is built on each call.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return ret;
        }
    }

    /**
     * 判断华为是否是刘海屏
     */
    public static boolean hasNotch(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 20952, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The static method is invoked with the class as receiver, and the cast unboxes the
            // Boolean result.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return ret;
        }
    }

    /**
     * Whether the secure setting "display_notch_status" is 1; a missing setting reads as 0.
     */
    public static boolean isNotchEnabledInSettings(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20954, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Settings.Secure.getInt(context.getContentResolver(), "display_notch_status", 0) == 1;
    }
}
