/*
 * Turns a java.net.Proxy into a scheme-prefixed host:port string, or into null when the proxy is
 * null.
 */
package app.cronet;

import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class ProxyFormatter {
    public static String formatProxy(Proxy proxy) {
        if (proxy == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        // An address that is not an InetSocketAddress yields an empty string, not null.
        if (proxy.address() instanceof InetSocketAddress) {
            String address = ((InetSocketAddress) proxy.address()).toString();
            if (!TextUtils.isEmpty(address)) {

                if (address.startsWith("/")) {
                    address = address.substring(1);
                }
                // Ordinals follow the Proxy.Type order DIRECT, HTTP, SOCKS, so 1 is HTTP and 2 is
                // SOCKS.
                switch (proxy.type().ordinal()) {
                    case 1:
                        builder.append("http://");
                        break;
                    case 2:
                        builder.append("socks://");
                        break;
                    case 0:
                        builder.append("direct://");
                        break;
                }
                builder.append(address);
            }
        }
        return builder.toString();
    }
}
