/*
 * Reads query parameters from an Android Uri, falling back to the caller's default or null when
 * the Uri is null or the lookup throws, after first letting an installed patch answer the call.
 */
package com.baidu.homework.activity.papers.paper_result;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UriQueryReader {

    /**
     * Passed to every proxy call, so the proxy can decide whether a patch replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean getBooleanQueryParam(Uri uri, String key, boolean value) {
        // The boolean goes to the proxy as a Byte, 1 or 0.
        Object[] objArr = {uri, key, Byte.valueOf(value ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5815, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE);

        // A supported result means a patch handled the call, so its value is returned and the body
        // below is skipped.
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (uri != null) {
            try {
                // An opaque Uri makes this throw, and the catch turns that into the default.
                return uri.getBooleanQueryParameter(key, value);
            } catch (Exception e) {
                return value;
            }
        } else {
            return value;
        }
    }

    public String getQueryParam(Uri uri, String key) {
        Object[] objArr = {uri, key};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 5814, new Class[]{Uri.class, String.class}, String.class);

        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (uri != null) {
            try {
                // Gives null when the key is absent, and an opaque Uri's exception also ends as
                // null.
                return uri.getQueryParameter(key);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
