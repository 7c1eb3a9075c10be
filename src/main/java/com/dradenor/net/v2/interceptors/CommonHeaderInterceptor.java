/*
 * Adds shared request headers to each outgoing call and syncs the clock from each response.
 * intercept asks getHeaders for a map built from the ExtraParam tag's headers, a fixed
 * X-Wap-Proxy-Cookie value and a merged Cookie value. It writes every entry onto a copy of the
 * request, proceeds down the chain, then passes the response's Date header to TimeUtils. Each
 * method first offers its call to PatchProxy and returns the patched result instead when that
 * result is supported.
 */
package com.dradenor.net.v2.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.CookieStore;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.net.v2.ExtraParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private void setServerDate(Response response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 46425, new Class[]{Response.class}, Void.TYPE).isSupported) {
            return;
        }
        // This runs only after a response has come back. header returns the given default, null,
        // when the response has no Date header.
        TimeUtils.syncServerTime(response.header("Date", null));
    }

    @Nullable
    private Map<String, String> getExtHeader(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46428, new Class[]{Request.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // OkHttp returns null here when no tag of type ExtraParam was attached to the request.
        ExtraParam extraParam = request.tag(ExtraParam.class);
        if (extraParam == null) {
            return null;
        }
        return extraParam.getHeader();
    }

    @NonNull
    private List<String> getExtraCookie(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46430, new Class[]{Request.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ExtraParam extraParam = request.tag(ExtraParam.class);
        // Without an ExtraParam this is a new empty ArrayList, which mergeCookies may add to.
        return extraParam == null ? new ArrayList<>() : extraParam.getCookies();
    }

    private String getCookies(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46429, new Class[]{Request.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        List<String> extraCookie = getExtraCookie(request);
        // The request's own Cookie header is passed together with the extra list, and whatever
        // mergeCookies leaves in extraCookie is what gets joined below.
        CookieStore.mergeCookies(request.header("Cookie"), extraCookie);
        // Entries are joined with a semicolon and a space, so [a=1, b=2] becomes "a=1; b=2". An
        // empty list yields an empty string, which is still set as the Cookie header.
        return TextUtils.join("; ", extraCookie);
    }

    @VisibleForTesting
    public Map<String, String> getHeaderForTest(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 46427, new Class[]{Request.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return getHeaders(request);
    }

    @NonNull
    private Map<String, String> getHeaders(Request request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, this, CommonHeaderInterceptor.changeQuickRedirect, false, 46426, new Class[]{Request.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        HashMap hashMap = new HashMap();
        Map<String, String> extHeader = getExtHeader(request);
        if (extHeader != null) {
            // Extension headers go in first so the two fixed entries below overwrite any key with
            // the same name. For example, an ExtraParam header Cookie of "x=1" is replaced by the
            // merged cookie string.
            hashMap.putAll(extHeader);
        }
        // Touches NetRequest so the class is loaded
        ChangeQuickRedirect changeQuickRedirect = NetRequest.changeQuickRedirect;
        hashMap.put("X-Wap-Proxy-Cookie", "none");
        hashMap.put("Cookie", getCookies(request));
        return hashMap;
    }

    @Override
    @NonNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 46424, new Class[]{Interceptor.Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // HashMap iteration order is unspecified, so the headers are set in no fixed order.
        for (Map.Entry<String, String> entry : getHeaders(request).entrySet()) {
            // Request.Builder.header replaces any existing header with the same name, so the
            // request's original Cookie is swapped for the merged value rather than sent twice.
            builder.header(entry.getKey(), entry.getValue());
        }
        Response response = chain.proceed(builder.build());
        setServerDate(response);
        return response;
    }
}
