/*
 * Builds and inspects URL query strings. appendQueryParam adds a key=value pair, and the flag and
 * default variants pass their arguments down to it. getQueryParamNames parses the URL with Uri and
 * copies the query parameter names into a new HashSet. Each method first asks PatchProxy whether a
 * patch handles the call, and returns the patched result instead when one does.
 */
package com.baidu.homework.activity.web.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class UrlParamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String appendQueryParam(String url, String key, String value) {

        // The arguments and their types are handed to PatchProxy so that a patch can take over;
        // the method body runs only when no patch does.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 12145, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty key or value leaves url as it is. Nothing is URL-encoded, and url must be
        // non-null once both are set.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            // For example, "a.com?x=1" with k and v gives "a.com?x=1&k=v", while "a.com" gives
            // "a.com?k=v".
            if (url.contains("?")) {
                url += "&" + key + "=" + value;
            } else {
                url += "?" + key + "=" + value;
            }
        }
        return url;
    }


    public static String appendQueryParamWithFlag(String url, String key, boolean flag) {

        // The boolean goes into the Object array as a Byte of 1 or 0, and its declared type is
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12146, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return appendQueryParam(url, key, flag ? "" : "");
    }

    public static String appendQueryParamDefault(String url, String key) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 12147, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return appendQueryParamWithFlag(url, key, true);
    }

    public static Set<String> getQueryParamNames(String url) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 12148, new Class[]{String.class}, Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }

        Set<String> paramSet = new HashSet<>();
        // A null or empty url returns the empty set without being parsed.
        if (StringUtils.isEmpty(url)) {
            return paramSet;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            for (String name : names) {
                paramSet.add(name);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return paramSet;
    }
}
