/*
 * Splits a URL into its base and query parameters. Every decoded query pair is copied into the
 * caller's map, and the text before the first '?' is returned, unless PatchProxy supplies the
 * result first.
 */
package com.syronix.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import javax.annotation.Nonnull;

public class UrlParamUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String stripQueryParams(@Nonnull String url, @Nonnull Map<String, Object> queryMap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, queryMap}, null, changeQuickRedirect, true, 29606, new Class[]{String.class, Map.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            int queryIndex = url.indexOf("?");
            // Requires '?' after position 0; a URL starting with '?' or without one is returned
            // unchanged and adds nothing to the map.
            if (queryIndex > 0) {
                Uri uri = Uri.parse(url);
                for (String key : uri.getQueryParameterNames()) {
                    for (String value : uri.getQueryParameters(key)) {
                        if (!TextUtils.isEmpty(key)) {
                            // Each value of a repeated key is put in turn, so the last one wins;
                            // pairs with an empty key are skipped.
                            queryMap.put(key, value);
                        }
                    }
                }
                url = url.substring(0, queryIndex);
            }
        } catch (Throwable e) {
            // Any failure, such as an opaque URI rejecting query access, returns the URL
            // unchanged. Entries already put into queryMap are left in place.
            e.printStackTrace();
        }
        return url;
    }
}
