/*
 * Volley request that sends an InputBase call and delivers the reply body to the listener as a
 * String. The HTTP method comes from input.__method rather than the constructor, and for method 1
 * prepareUrl() builds the URL from the input unless setUrl() has already run. Headers combine the
 * base set, the input's extra headers, the common headers and a Cookie value that CookieStore
 * gives for the current URL. Responses are never cached, and the request runs at IMMEDIATE
 * priority.
 */
package com.baidu.homework.adx;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.ParamsRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import diagnostics.Logger2;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CookieStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * For any method value other than 0, the query string is moved off the URL: setUrl() strips it and getBody()
 * returns it as the body bytes.
 */
public class HiveRequest extends ParamsRequest<String> {
    /** Hears the reply as text (the app's string request, on its own base request ParamsRequest). */
    private final Response.Listener<String> listener;

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<String> cookieList;
    /**
     * Set by setUrl(). prepareUrl() only rebuilds the URL while this is still false, so an explicitly set URL is
     * not overwritten.
     */
    private volatile boolean dispatched;
    private InputBase input;
    private String queryString;

    public HiveRequest(InputBase input, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // getMethod() is overridden to return input.__method, so callers of getMethod() see that
        // value and not this 0.
        super(0, url, errorListener);
        this.listener = listener;
        this.input = input;
        // Turns off Volley's response cache for this request.
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset Volley's HttpHeaderParser takes from the response headers.
            // If Java does not support that name, the platform default charset is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void addHeader(String name, String value) {
        e0.put(name, value);
    }

    @Override
    public int getMethod() {
        // Requires a non-null input, since the value is read straight from it.
        return this.input.__method;
    }

    @Override
    public void prepareUrl() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13114, new Class[0], Void.TYPE).isSupported) {
            super.prepareUrl();
            // In Volley's Request.Method, 1 is POST. Only a POST whose URL has not yet gone
            // through setUrl() gets its URL from the input, via toString() for regular requests or
            // NetRequest.buildUrl() otherwise. That setUrl() sets dispatched, so later
            // prepareUrl() calls leave the URL alone.
            if (!this.dispatched && getMethod() == 1 && this.input != null) {
                if (this.input.getConfigHelper().isRegularRequest()) {
                    setUrl(this.input.toString());
                } else {
                    setUrl(NetRequest.buildUrl(this.input));
                }
            }
        }
    }

    @Override
    public void setUrl(String url) throws IllegalStateException {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13115, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.dispatched = true;
            // Example: "/api/x?a=1&b=2" stores queryString "a=1&b=2". A GET keeps the full URL,
            // and any other method sends "/api/x" with the query in the body. A URL without "?"
            // leaves any earlier queryString as it was.
            int indexOf = url.indexOf("?");
            if (indexOf != -1) {
                this.queryString = url.substring(indexOf + 1);
            }
            if (getMethod() == 0) {
                super.setUrl(url);
            } else {
                super.setUrl(indexOf != -1 ? url.substring(0, indexOf) : url);
            }
        }
    }

    @Override
    public Request.Priority getPriority() {
        // IMMEDIATE is Volley's highest priority, so this request is taken from the queue ahead of
        // lower-priority ones.
        return Request.Priority.IMMEDIATE;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13116, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Later putAll calls win on duplicate keys, so common headers override the input's extra
        // headers, which in turn override the base ones.
        Map<String, String> headers = super.getHeaders();
        Map<String, String> extHeaders = this.input.getExtHeaders();
        if (extHeaders != null) {
            headers.putAll(extHeaders);
        }
        Map<String, String> commonHeaders = NetRequest.getCommonHeaders();
        if (commonHeaders != null) {
            headers.putAll(commonHeaders);
        }
        addHeader("X-Wap-Proxy-Cookie", "none");
        // The cookie string is worked out from getUrl() when headers are built, so for a non-GET
        // it uses the URL without its query.
        addHeader("Cookie", getCookieHeader());
        return headers;
    }

    public String getCookieHeader() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13117, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null cookie list is replaced by an empty one, which joins to an empty string; cookies
        // "a=1" and "b=2" join to "a=1; b=2".
        this.cookieList = CookieStore.getCookies(getUrl(), null);
        if (this.cookieList == null) {
            this.cookieList = new ArrayList();
        }
        return TextUtils.join("; ", this.cookieList);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13118, new Class[0], byte[].class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        try {
            // A null body results when there is no query string, or when getParamsEncoding() names an unsupported
            // encoding.
            if (this.queryString != null) {
                // getBody() does not check the method; queryString is stored for every method, so
                // any stored query is returned as bytes in getParamsEncoding().
                return this.queryString.getBytes(getParamsEncoding());
            }
        } catch (UnsupportedEncodingException ignored) {
            Logger2.forTag("HiveRequest").warnFormat("Unsupported Encoding while trying to get the bytes of %s using %s", this.queryString, getParamsEncoding());
        }
        return null;
    }
}
