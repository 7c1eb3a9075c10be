/*
 * Static entry points for PackageManager lookups that first offer each call to PatchProxy and,
 * when it reports the call as supported, return its result. Otherwise the call goes to the single
 * PackageManagerHook instance with the same arguments. A NameNotFoundException from that path
 * reaches the caller unchanged.
 */
package com.dradenor.privacy;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Package lookups through PackageManagerHook, which answers repeated queries (and their failures)
 * from its short-lived cache.
 */
public class PackageManagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // The int flags is boxed so it can sit in the argument array; the Class array gives the
        // declared parameter types, with Integer.TYPE standing for the primitive int.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager, packageName, new Integer(flags)}, null, changeQuickRedirect, true, 51878,
                new Class[]{PackageManager.class, String.class, Integer.TYPE}, PackageInfo.class);
        if (proxy.isSupported) {
            return (PackageInfo) proxy.result;
        }
        // The normal path, reached when no proxy result applies.
        return PackageManagerHook.Companion.getInstance().getPackageInfo(manager, packageName, flags);
    }

    public static ApplicationInfo getApplicationInfo(PackageManager manager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager, packageName, new Integer(flags)}, null, changeQuickRedirect, true, 51879,
                new Class[]{PackageManager.class, String.class, Integer.TYPE}, ApplicationInfo.class);
        if (proxy.isSupported) {
            return (ApplicationInfo) proxy.result;
        }
        return PackageManagerHook.Companion.getInstance().getApplicationInfo(manager, packageName, flags);
    }
}
