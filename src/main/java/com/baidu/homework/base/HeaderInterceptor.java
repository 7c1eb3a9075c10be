/*
 * OkHttp interceptor that rewrites the headers of outgoing requests. It replaces the User-Agent
 * with the app's own unless the request opts out, always appends a Dp-Ticket header, and then
 * passes the rebuilt request down the chain.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import dpsdk.DpSdkManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The patch hook lives on NetworkConfig, not on this class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, null, NetworkConfig.changeQuickRedirect, true, 15860, new Class[]{Interceptor.Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Interceptor.Chain interceptorChain = chain;
        Request request = interceptorChain.request();
        // The request opts out when this header's value is true in any letter case; any other
        // value, or no header, allows replacement.
        boolean forbidReplace = "true".equalsIgnoreCase(request.header("User-Agent-Forbid-Replace"));
        Request.Builder builder = request.newBuilder();
        if (!forbidReplace) {
            // The old value is removed first so that exactly one User-Agent remains, because
            // addHeader appends.
            builder.removeHeader("User-Agent");
            String userAgent = UserAgentHelper.INSTANCE.getUserAgent();
            builder.addHeader("User-Agent", userAgent);
        }
        String ticket = DpSdkManager.getTicket();
        builder.addHeader("Dp-Ticket", ticket);
        return interceptorChain.proceed(builder.build());
    }
}
