/*
 * An okhttp3.Dns that resolves the host given at construction for every lookup, whatever hostname
 * OkHttp asks for.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public final class FixedHostDns implements okhttp3.Dns {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String host;

    public FixedHostDns(String host) {
        this.host = host;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{hostname}, this, changeQuickRedirect, false, 15991, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<InetAddress>) result.result;
        }
        // The requested hostname is ignored. UnknownHostException from the fixed host propagates
        // to OkHttp, and the list from Arrays.asList is fixed-size.
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
