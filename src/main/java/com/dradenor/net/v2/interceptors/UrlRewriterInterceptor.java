/*
 * Passes each request URL through the rewriter that NetworkConfig.getCache returns and sends the
 * request to the address it gives back.
 */
package com.dradenor.net.v2.interceptors;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.base.NetworkConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UrlRewriterInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 46432, new Class[]{Interceptor.Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        // The rewriter sees the full URL string, query included, and the error message below shows
        // the same string.
        String httpUrl = request.url().toString();
        HurlStack.UrlRewriter cache = NetworkConfig.getCache();
        // With no rewriter configured, the request proceeds untouched.
        if (cache == null) {
            return chain.proceed(request);
        }
        String rewrittenUrl = cache.rewriteUrl(httpUrl);
        // A null rewrite means the URL is refused. The IOException below is thrown before any
        // network call and reaches the caller of this chain.
        if (rewrittenUrl != null) {
            Request.Builder builder = request.newBuilder();
            builder.url(rewrittenUrl);
            return chain.proceed(builder.build());
        }
        throw new IOException("URL blocked by rewriter: " + httpUrl);
    }
}
