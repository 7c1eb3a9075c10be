/*
 * Turns the network type code from NetworkUtils.getNetworkType2 into a label, mapping 1 through 5
 * to WIFI, 2G, 3G, 4G and 5G.
 */
package com.dradenor.sdk.player.ui.util;

import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NetUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getNetworkState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53592, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int netType = NetworkUtils.getNetworkType2();
        switch (netType) {
            case 1:
                return "WIFI";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
            case 5:
                return "5G";
            // Any other code yields an empty string rather than null, so the method never returns
            // null outside the patch path.
            default:
                return "";
        }
    }
}
