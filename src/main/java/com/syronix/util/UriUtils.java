/*
 * String tests and Uri-based extraction for URLs, each first offered to PatchProxy. Every method
 * treats null or empty input as "no match": false for the boolean checks and "" for the string
 * getters, which also return "" instead of null when parsing yields nothing or throws.
 */
package com.syronix.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UriUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHttpUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29591, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("zyb://")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFileUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29593, new Class[]{String.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.isEmpty(url) ? false : url.startsWith("file");
    }

    public static boolean isUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29594, new Class[]{String.class}, Boolean.TYPE);
        // isFileUrl is checked first, so an HTTP check runs only when the file test fails.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isFileUrl(url) || isHttpUrl(url);
    }

    public static String query(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29598, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // Uri.parse does not validate, so malformed text usually gives a null query and "",
            // not an exception.
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            return query != null ? query : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPath2(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29599, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            return path != null ? path : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the element at index 2 after one leading slash is removed. "/a/b/c" becomes "a/b/c",
     * splits into a, b, c, and gives "c"; "/a/b" gives "".
     */
    public static String getSecondSegment(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 29600, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String host = "";
        if (!TextUtils.isEmpty(path)) {
            // A lone "/" is not stripped; it splits into an empty array and gives "".
            if (path.startsWith("/") && path.length() > 1) {
                path = path.substring(1);
            }
            String[] pathSplits = path.split("/");
            if (pathSplits.length > 2) {
                host = pathSplits[2];
            }
        }
        return host;
    }

    public static String getHost2(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 29601, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            // Relative strings such as "a/b" have no host, so "" comes back.
            String host = uri.getHost();
            return host != null ? host : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
