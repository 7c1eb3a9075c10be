/*
 * Reports the installed version code of the device vendor's app store package, which is chosen
 * once from the ROM type when the class loads.
 */
package com.syronix.imp.device;

import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MarketUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String marketPackage;

    // package of the vendor's app store, empty on other ROMs
    static {
        // The first RomUtils.getRomType call runs getprop commands, so loading this class can
        // start processes.
        switch (RomUtils.getRomType()) {
            case OPPO:
                marketPackage = "com.oppo.market";
                break;
            case VIVO:
                marketPackage = "com.bbk.appstore";
                break;
            default:
                marketPackage = "";
                break;
        }
    }

    /**
     * Returns 0 when the ROM type has no store package, when that package is not installed, or
     * when the lookup throws; otherwise it returns the versionCode reported by PackageManager.
     */
    public static int getMarketVersionCode() {
        int versionCode = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27583, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            String packageName = marketPackage;
            if (!TextUtils.isEmpty(packageName)) {
                versionCode = AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 16384).versionCode;
            }
        } catch (Throwable unused) {
        }
        return versionCode;
    }
}
