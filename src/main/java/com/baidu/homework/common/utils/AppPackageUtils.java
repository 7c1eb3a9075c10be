/*
 * Reads the version codes of installed packages through PackageManagerAdapter, and opens a URI
 * inside a chosen package with a VIEW intent. Each method first offers its call to PatchProxy.
 * When the patch reports isSupported, the patch's result is returned and the method's own body
 * does not run. The methods share no state except the patch redirect field.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PackageManagerAdapter;

/**
 * 应用包工具类
 * 获取app包信息
 */
public final class AppPackageUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取oppo市场包version code
     */
    public static int getOppoMarketVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20679, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The value stays 0 on any ROM other than OPPO. The catch also turns any Throwable from
        // the ROM check or the lookup into 0, so callers cannot tell "not OPPO" apart from "lookup
        // failed".
        int i = 0;
        try {
            if (RomUtils2.getRomType() == RomUtils2.RomType.OPPO) {
                i = PackageManagerAdapter.getPackageInfo(AppContext.context.getPackageManager(), "com.oppo.market", 16384).versionCode;
            }
            return i;
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * 获取应用包versionCode
     * @param activity activity
     * @param pkgName  包名
     */
    public static long getVersionCode(Activity activity, String pkgName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, pkgName}, null, changeQuickRedirect, true, 20681, new Class[]{Activity.class, String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            PackageInfo packageInfo = PackageManagerAdapter.getPackageInfo(activity.getPackageManager(), pkgName, 128);
            if (packageInfo != null) {
                // From API 28 the long version code is read, which also carries the major-version
                // high bits. Older releases only have the int field, which is widened to long
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return packageInfo.getLongVersionCode();
                }
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // -1 is returned when the package is not found or the adapter returns null. Exceptions
        // other than NameNotFoundException propagate to the caller.
        return -1L;
    }

    /**
     * Returns true once startActivityForResult returns without throwing. It returns false when
     * starting throws, for example when no activity in pkgName handles the URI. Any result arrives
     * in the activity's onActivityResult with request code 100.
     */
    public static boolean launchViewIntent(Activity activity, Uri uri, String pkgName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, uri, pkgName}, null, changeQuickRedirect, true, 20682, new Class[]{Activity.class, Uri.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setPackage(pkgName);
            intent.setData(uri);
            activity.startActivityForResult(intent, 100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
