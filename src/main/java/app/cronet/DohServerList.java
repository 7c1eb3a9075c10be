package app.cronet;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The DoH servers given to Cronet when no server addresses were saved, and their resolution to
 * addresses.
 */
public final class DohServerList {
    /** The host of the DoH template that DnsResolverService resolves. */
    public static final List<String> servers = Collections.singletonList("dns.example");

    /**
     * Addresses stay as they are; host names are looked up through the system resolver, and a
     * name that does not resolve is dropped.
     */
    public static List<String> resolve(List<String> hosts) {
        List<String> ips = new ArrayList<>();
        for (String host : hosts) {
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    String ip = address.getHostAddress();
                    if (!ips.contains(ip)) {
                        ips.add(ip);
                    }
                }
            } catch (UnknownHostException | SecurityException e) {
                e.printStackTrace();
            }
        }
        return ips;
    }
}
