/*
 * Reads the version code of the com.oppo.market package, but only when the ROM type is ColorOS; on
 * other ROMs, or when the lookup throws, it returns 0.
 */
package com.baidu.homework.common.utils;

import com.baidu.homework.base.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MarketUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getMarketVersionCode() {
        // When PatchProxy reports the call as supported, its result is returned and the lookup
        // below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18022, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i = 0;
        try {
            if (DeviceUtils.getRomType() == DeviceUtils.RomType.COLOROS) {
                i = AppContextHolder.getContext().getPackageManager().getPackageInfo("com.oppo.market", 16384).versionCode;
            }
        } catch (Throwable ignored) {
            // market not installed or not readable: report 0
        }
        return i;
    }
}
