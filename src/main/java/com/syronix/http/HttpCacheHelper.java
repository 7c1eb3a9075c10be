/*
 * Keeps static HTTP cache settings, a list of conditional request header names and a LazyHolder
 * that supplies an OkHttpClient built by createClient.
 */
package com.syronix.http;

import com.baidu.homework.common.utils.LazyHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebResourceResponse;
import com.syronix.common.web.WebView;
import com.dradenor.net.OkHttpClientFactory;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class HttpCacheHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ArrayList<String> conditionalHeaders = new ArrayList<>();
    private static volatile boolean cacheEnabled = false;
    private static volatile int cacheMode = 0;
    /**
     * The holder receives a method reference rather than a built client, so createClient runs only
     * when the holder calls it.
     */
    private static final LazyHolder<OkHttpClient> clientHolder =
            new LazyHolder<>(HttpCacheHelper::createClient);

    static {
        // These are the standard HTTP headers for conditional requests, which revalidate a cached
        // response.
        conditionalHeaders.add("If-None-Match");
        conditionalHeaders.add("If-Modified-Since");
    }

    public static WebResourceResponse intercept(WebView webView, WebResourceRequest request) {
        return null;
    }

    private static OkHttpClient createClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27674, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        // The client follows ordinary redirects but not redirects between HTTP and HTTPS, does not
        // retry silently after a connection failure, and has no OkHttp disk cache.
        return OkHttpClientFactory.getInstance().createClientBuilder().followRedirects(true).followSslRedirects(false)
                .retryOnConnectionFailure(false).cache(null).build();
    }
}
