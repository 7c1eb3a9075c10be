/*
 * Reports the version code of the device's vendor app store. The store package is chosen once at
 * class load from the OsType ordinal, and 0 is returned when there is no known store or the
 * package cannot be read.
 */
package com.dradenor.imp.util;

import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PackageManagerAdapter;

public class AppStoreUtils {
    private static String OsMarketPkg;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // In the enum's declared order, ordinal 3 is OPPO and ordinal 4 is VIVO. Every other type
        // leaves the package empty, so reordering the enum changes this mapping.
        int ordinal = OsTypeUtil.getOsType().ordinal();
        if (ordinal == 3) {
            OsMarketPkg = "com.oppo.market";
        } else if (ordinal != 4) {
            OsMarketPkg = "";
        } else {
            OsMarketPkg = "com.bbk.appstore";
        }
    }

    public static int getStoreVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 45265, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // An empty package means no store is known for this OS type, so the package manager is
            // not queried.
            if (TextUtils.isEmpty(OsMarketPkg)) {
                return 0;
            }
            // Any throwable, including one for a package that is not installed, yields 0.
            return PackageManagerAdapter.getPackageInfo(AppContext.context.getPackageManager(), OsMarketPkg, 16384).versionCode;
        } catch (Throwable unused) {
            return 0;
        }
    }
}
