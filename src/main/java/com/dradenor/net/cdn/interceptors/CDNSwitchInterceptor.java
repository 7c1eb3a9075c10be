/*
 * Retries GET requests against backup hosts when the original host fails. getSwitchHost asks the
 * provider for the backup list of the request's host. With a non-empty list, intercept first sends
 * the request unchanged, then rewrites only the URL host to each backup in turn. It stops at the
 * first response with a status from 200 to 399, or when the list runs out. Each discarded response
 * is closed before the next try, and hosts whose attempt threw IOException are collected into a
 * comma-separated string. The outcome is reported to CDNRequestEventReporter before it is
 * returned.
 */
package com.dradenor.net.cdn.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.cdn.log.CDNRequestEventReporter;
import com.dradenor.net.cdn.provider.IBackupHostProvider;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CDNSwitchInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final IBackupHostProvider backupHostProvider;

    public CDNSwitchInterceptor(@NonNull IBackupHostProvider backupHostProvider) {
        this.backupHostProvider = backupHostProvider;
    }

    private void appendRetryBackHost(int i, StringBuilder sb, String backHost) {
        // i is the attempt index minus one. The value -1 marks the original host, which is never
        // recorded.
        if (PatchProxy.proxy(new Object[]{new Integer(i), sb, backHost}, this, changeQuickRedirect, false, 46219, new Class[]{Integer.TYPE, StringBuilder.class, String.class}, Void.TYPE).isSupported || i < 0) {
            return;
        }
        if (sb.length() > 0) {
            // A comma goes only between entries, giving for example "a.com,b.com".
            sb.append(',');
        }
        sb.append(backHost);
    }

    private void closeQuietly(Response response) {
        // The attempt that threw leaves response null, so there is nothing to close then.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 46221, new Class[]{Response.class}, Void.TYPE).isSupported || response == null) {
            return;
        }
        response.close();
    }

    private String getCurrentBackHost(int i, List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), list}, this, changeQuickRedirect, false, 46222, new Class[]{Integer.TYPE, List.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // -1 yields "", which getNewRequest treats as keeping the original host.
        return i >= 0 ? list.get(i) : "";
    }

    private Request getNewRequest(Request request, String backHost) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, backHost}, this, changeQuickRedirect, false, 46220, new Class[]{Request.class, String.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        // Only the host changes; the scheme, port, path, query, method, headers and body carry
        // over from the original request.
        if (!TextUtils.isEmpty(backHost)) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            urlBuilder.host(backHost);
            HttpUrl newUrl = urlBuilder.build();
            Request.Builder requestBuilder = request.newBuilder();
            requestBuilder.url(newUrl);
            return requestBuilder.build();
        }
        return request;
    }

    public static boolean responseError(Response response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 46224, new Class[]{Response.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (response == null) {
            // A null response counts as an error, so an attempt that threw moves on to the next
            // host.
            return true;
        }
        int i = response.code();
        // For example, 304 counts as success, while 404, 500 and any 1xx status count as errors.
        return i < 200 || i >= 400;
    }

    /**
     * Returns null for non-GET requests. For GET, when supportRange() is false, a request whose
     * Range header is non-null also gets null.
     */
    public List<String> getSwitchHost(@NonNull Request request) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46223, new Class[]{Request.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Only GET is switched; other methods go through once with no retry.
        if (!"GET".equalsIgnoreCase(request.method())) {
            return null;
        }
        // Requests carrying a Range header are switched only when the config's supportRange allows
        // it.
        if (this.backupHostProvider.getConfig().supportRange() || request.header("Range") == null) {
            return this.backupHostProvider.getBackupHost(request.url().host());
        }
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 46217, new Class[]{Interceptor.Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.request();
        List<String> switchHost = getSwitchHost(request);
        if (switchHost != null && !switchHost.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Starting at -1 makes the first pass use the original host.
            int i = -1;
            String currentBackHost = "";
            String requestUrl = "";
            Response response = null;
            IOException error;
            // The first attempt keeps the original host, then each backup host is tried until a response succeeds.
            while (true) {
                // Closes the previous failed response before the next try; on the first pass it is
                // null.
                closeQuietly(response);
                currentBackHost = getCurrentBackHost(i, switchHost);
                Request newRequest = getNewRequest(request, currentBackHost);
                requestUrl = newRequest.url().toString();
                try {
                    response = proceedResponse(chain, newRequest);
                    // Clearing error means a later attempt that completes hides an earlier
                    // exception from the final check.
                    error = null;
                } catch (IOException e) {
                    response = null;
                    appendRetryBackHost(i, sb, currentBackHost);
                    error = e;
                }
                // Example with two backups: the original fails and i becomes 0; backup 0 fails and
                // i becomes 1; backup 1 fails and i becomes 2, equal to the size, so the loop
                // ends. That makes at most size + 1 attempts.
                i++;
                if (i >= switchHost.size() || !responseError(response)) {
                    break;
                }
            }
            // requestUrl holds the URL of the last attempt, and sb lists the backup hosts whose
            // attempts threw.
            CDNRequestEventReporter.doRLogStat(this.backupHostProvider.getConfig(), response, request.url().toString(), requestUrl, sb, error);
            // If the last attempt threw, its exception is rethrown. Otherwise the last response is
            // returned even when its status is an error.
            if (response == null && error != null) {
                throw error;
            }
            return response;
        }
        // With no backup list, the request is sent once unchanged.
        return proceedResponse(chain, request);
    }

    public Response proceedResponse(Interceptor.Chain chain, Request request) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain, request}, this, changeQuickRedirect, false, 46218, new Class[]{Interceptor.Chain.class, Request.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        return chain.proceed(request);
    }
}
