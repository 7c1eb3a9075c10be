/*
 * Opens an app's details page in an app store installed on the device. openAppDetailsInMarket
 * finds the activities that can handle a market details link and picks a store for the device
 * brand through getBrandMarketPackage and findBrandMarket. Failing that, it takes the first
 * installed name from a string-array resource through findKnownMarketInList, then starts the
 * intent. openAppDetails wraps it so that failures become null, and no state is kept apart from
 * the patch hook.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.constraintlayout.core.motion.key.PrefixText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import ui.ToastUtil;

public final class AppMarketUtils {
    /**
     * Patch hook handed to every PatchProxy.proxy call below; when a call reports isSupported, the
     * method returns the patched result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never throws: any exception from the lookup or from starting the store, such as no activity
     * being found at launch time, is printed and reported as null.
     */
    public static Intent openAppDetails(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 21239, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        try {
            return openAppDetailsInMarket(context, packageName);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the intent it started, or null when the context is null or no activity handles the
     * market details link; in that case a toast is shown first.
     */
    public static Intent openAppDetailsInMarket(Context context, String packageName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 21240, new Class[]{Context.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        if (context == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(PrefixText.b("market://details?id=", packageName)));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (queryIntentActivities == null || queryIntentActivities.size() == 0) {
            ToastUtil.showToast(context.getString(2131821454));
            return null;
        }
        // Prefer the store of the device's brand, then any market from the configured list.
        ResolveInfo findBrandMarket = findBrandMarket(getBrandMarketPackage(Build.BRAND), queryIntentActivities);
        if (findBrandMarket == null) {
            findBrandMarket = findKnownMarketInList(context, queryIntentActivities);
        }
        // With no preferred store found, the intent stays implicit and the system resolves it
        // among the handlers, possibly by asking the user.
        if (findBrandMarket != null) {
            intent.setClassName(findBrandMarket.activityInfo.packageName, findBrandMarket.activityInfo.name);
        }
        context.startActivity(intent);
        return intent;
    }

    /**
     * Priority follows the string-array resource, not the resolved list: the outer loop walks the
     * configured names, so with names [A, B] and resolved handlers [B, A] it returns A. Null when
     * no configured name is installed.
     */
    private static ResolveInfo findKnownMarketInList(Context context, List<ResolveInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, list}, null, changeQuickRedirect, true, 21242, new Class[]{Context.class, List.class}, ResolveInfo.class);
        if (proxy.isSupported) {
            return (ResolveInfo) proxy.result;
        }
        for (String str : context.getResources().getStringArray(2130903048)) {
            for (ResolveInfo resolveInfo : list) {
                if (str.equals(resolveInfo.activityInfo.packageName)) {
                    return resolveInfo;
                }
            }
        }
        return null;
    }

    private static ResolveInfo findBrandMarket(String brandMarketPackage, List<ResolveInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{brandMarketPackage, list}, null, changeQuickRedirect, true, 21241, new Class[]{String.class, List.class}, ResolveInfo.class);
        if (proxy.isSupported) {
            return (ResolveInfo) proxy.result;
        }
        // A null package, as for an unknown brand, matches nothing; null entries in the list are
        // skipped and the first match wins.
        if (brandMarketPackage != null) {
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo != null && brandMarketPackage.equals(resolveInfo.activityInfo.packageName)) {
                    return resolveInfo;
                }
            }
            return null;
        }
        return null;
    }

    private static String getBrandMarketPackage(String brand) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{brand}, null, changeQuickRedirect, true, 21243, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(brand)) {
            return null;
        }
        // Lowercased and trimmed first, so a brand reported with capitals or surrounding spaces
        // still matches; paired cases map two names to one store package, and unknown brands give
        // null so the caller falls back to the configured list.
        String trim = brand.toLowerCase().trim();
        switch (trim) {
            case "xiaomi":
                return "com.xiaomi.market";
            case "gionee":
            case "jinli":
                return "com.gionee.aora.market";
            case "huawei":
            case "honor":
                return "com.huawei.appmarket";
            case "meizu":
                return "com.meizu.mstore";
            case "oppo":
                return "com.oppo.market";
            case "vivo":
                return "com.bbk.appstore";
            case "samsung":
                return "com.sec.android.app.samsungappa";
            default:
                return null;
        }
    }
}
