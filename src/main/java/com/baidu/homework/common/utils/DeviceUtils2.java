/*
 * Wraps device and network lookups behind static methods. Manufacturer, brand and model matching
 * use android.os.Build; the Android ID, operator id and provider name come through PrivateApis; a
 * coarse screen-size class comes from DisplayUtils. Each method with a PatchProxy call returns the
 * patch's result when it is handled and runs its own body otherwise. The no-argument getters read
 * AppContext.application, so that must be set before they are called.
 */
package com.baidu.homework.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.baidu.homework.R;
import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PrivateApis;

import app.display2.DisplayUtils;

/**
 * 设备信息相关敏感API调用
 */
public final class DeviceUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断厂商
     */
    public static boolean isManufacturer(String manufacturer) {
        Class[] paramTypes = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manufacturer}, null, changeQuickRedirect, true, 20819, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The match ignores case, and the brand stands in when MANUFACTURER is empty. So
        // isManufacturer("acme") is true on a device reporting MANUFACTURER "" and BRAND "ACME".
        String manufacturerName = Build.MANUFACTURER;
        return manufacturer.equalsIgnoreCase(TextUtils.isEmpty(manufacturerName) ? Build.BRAND : manufacturerName);
    }

    /** Brand and model, as DeviceInfo2.getDeviceModel gives them. */
    public static String getDeviceName() {
        return DeviceInfo2.getDeviceModel();
    }

    public static boolean isBrand(String brand) {
        return DeviceUtils.isBrand(brand);
    }

    public static boolean isModel(String model) {
        Class[] paramTypes = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 20820, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null Build.MODEL yields false instead of a comparison.
        return Build.MODEL == null ? false : Build.MODEL.equalsIgnoreCase(model);
    }

    public static String getAndroidId() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20816, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Goes through the private overload, so that overload's patch hook also gets its chance.
        return getAndroidId(AppContext.application);
    }

    private static String getAndroidId(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20817, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PrivateApis.getAndroidId(context);
    }

    /**
     * 获取分辨率等级；
     *
     * @return 0: 普通；1: 高分辨率; 2: 低分辨率设备；
     */
    public static int getScreenLevel() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20818, paramTypes, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The level uses the shorter screen side, so rotation doesn't change it. The dp test runs
        // first: a shorter side of 600 dp or more returns 1 even if it is few pixels. Otherwise a
        // shorter side of at most 240 px, as on a 240x320 screen, returns 2, and anything larger
        // returns 0.
        DisplayMetrics screenMetrics = DisplayUtils.getScreenMetrics();
        int min = Math.min(screenMetrics.widthPixels, screenMetrics.heightPixels);
        if (DisplayUtils.pxToDp(min) >= 600) {
            return 1;
        }
        return min <= 240 ? 2 : 0;
    }

    @NonNull
    public static String getOperatorId(@NonNull Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20824, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PrivateApis.getOperatorId(context, "0");
    }

    public static String getProviderName() {
        Class[] paramTypes = new Class[0];
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20821, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Application application = AppContext.application;
        return getProviderName(application);
    }

    private static String getProviderName(Context context) {
        Class[] paramTypes = {Context.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 20822, paramTypes, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The second argument is read from the usage_provider string resource, so it follows the
        // app's current locale.
        return PrivateApis.getProviderName(context, context.getString(R.string.usage_provider));
    }
}
