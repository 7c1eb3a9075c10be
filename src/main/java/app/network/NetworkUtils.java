/*
 * Reduces the device's connection state to one int. getNetworkType checks in a fixed order and
 * returns on the first match: the network-state permission, then any network reporting transport
 * 4, then a system property whose key comes from PathResolver, then the active network's own type.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.util.PathResolver;

public final class NetworkUtils {
    /**
     * 获取当前的网络类型
     * @return 存在VPN网络时返回17，读取到的系统属性不为空时返回16，否则返回当前网络类型，失败返回-1
     */
    public static int getNetworkType(Context context) {
        try {
            // Without the network-state permission no ConnectivityManager query runs, and the
            // result is -1.
            if (PathResolver.hasPermissions(context, new String[]{"android.permission.ACCESS_NETWORK_STATE"})) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // 处理vpn情况
                Network[] networks = cm.getAllNetworks();
                // Every known network is scanned, not just the active one, so a matching secondary
                // network still yields 17.
                for (int i = 0; i < networks.length; i++) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(networks[i]);
                    if (nc.hasTransport(4)) {
                        return 17;
                    }
                }

                // Failures in the property lookup are swallowed so the active network type can
                // still be reported.
                try {
                    String p = PathResolver.resolve("");

                    String property = System.getProperties().getProperty(p);
                    if (TextUtils.isEmpty(property)) {
                        property = null;
                    }

                    if (!TextUtils.isEmpty(property)) {
                        return 16;
                    }
                } catch (Throwable ignored) {

                }

                // A null active network leaves the result at -1, as does any throwable caught by
                // the outer handler.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    return info.getType();
                }
            }
        } catch (Throwable ignore) {}
        return -1;
    }

}
