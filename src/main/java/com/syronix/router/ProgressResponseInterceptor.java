/*
 * Wraps each downloaded okhttp Response so that reading its body reports progress to a
 * DownloadCallback. The download layer passes the response to process. process builds a copy that
 * keeps the status and headers but wraps the original body in a ProgressResponseBody, and returns
 * that copy to the caller.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.download.DownloadRequest;

import app.cache.download.ProgressResponseBody;
import app.config3.DownloadCallback;

import org.jetbrains.annotations.Nullable;

import okhttp3.Response;

public final class ProgressResponseInterceptor implements DownloadRequest.DownloadResponseInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback handed to every ProgressResponseBody this interceptor creates. It is fixed at
     * construction.
     */
    public final DownloadCallback listener;

    public ProgressResponseInterceptor(DownloadCallback download) {
        this.listener = download;
    }

    @Nullable
    @Override
    public final Response process(@Nullable Response response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 41058, new Class[]{Response.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        // A null response passes through unchanged, since there is no body to wrap.
        if (response == null) {
            return null;
        }
        Response.Builder builder = response.newBuilder();
        // The body is replaced with a ProgressResponseBody, which reports the download's progress
        // to the listener.
        builder.body(new ProgressResponseBody(response.body(), this.listener));
        return builder.build();
    }
}
