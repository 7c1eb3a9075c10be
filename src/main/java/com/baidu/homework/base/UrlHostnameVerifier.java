/*
 * A HostnameVerifier that checks the TLS session against the host of the URL given at
 * construction, using the platform default verifier.
 */
package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifies the session against the host of the given URL.
 */
public final class UrlHostnameVerifier implements HostnameVerifier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final URL url;

    public UrlHostnameVerifier(URL url) {
        this.url = url;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, sslSession}, this, changeQuickRedirect, false, 15990, new Class[]{String.class, SSLSession.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        HostnameVerifier hv =
                HttpsURLConnection.getDefaultHostnameVerifier();
        // The hostname argument s is not consulted; the default verifier checks the session
        // against url.getHost(), so a session is accepted only when it matches that host, for
        // example the host part of the URL passed to the constructor.
        return hv.verify(url.getHost(), sslSession);
    }
}
