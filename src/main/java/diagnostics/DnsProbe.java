/*
 * Resolves six fixed host names one after another on its own thread and reports the outcome as a
 * single statistics event. Each address is stored in ips at the same index as its host, so keys D0
 * to D5 follow the order of the hosts array. The event also carries the province and city from
 * LocationUtils.
 */
package diagnostics;

import com.baidu.homework.common.utils.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;

import app.stat2.StatisticsLogger;

public final class DnsProbe extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void run() {
        // When the patch hook reports support, the patch replaces the probe and nothing is
        // resolved or logged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = 0;
        String[] hosts = {"www.site-one.example", "api.site-one.example", "push.site-one.example",
                "register.site-one.example", "log.site-two.example", "a.site-three.example"};
        String[] ips = new String[hosts.length];
        while (i < hosts.length) {
            try {
                InetAddress inetAddress = InetAddress.getByName(hosts[i]);
                ips[i] = inetAddress == null ? "null" : inetAddress.getHostAddress();
            } catch (UnknownHostException unknownHostException) {
                unknownHostException.printStackTrace();
                // A failed lookup stores "unknown" instead of leaving the slot null, so every Dn
                // key gets a string value.
                ips[i] = "unknown";
            } catch (Exception e) {
                e.printStackTrace();
                ips[i] = "unknown";
            }
            ++i;
        }
        StatisticsLogger.logEvent("DNS_RESULT", "D0" , ips[0] , "D1" , ips[1] , "D2" ,
                ips[2] , "D3" , ips[3] , "D4" , ips[4] , "D5" , ips[5] , "_p" ,
                LocationUtils.getProvince(), "_c", LocationUtils.getCity());
    }

}
