/*
 * Removes the query part from a URL string.
 */
package com.baidu.homework.activity.search.scancode.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String stripQuery(String url) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 7524, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Cuts at the first "?", so "page?id=3&x=1" becomes "page"; a "?" at index 0 is not cut,
        // and url must not be null.
        int index = url.indexOf("?");
        if (index > 0) {
            return url.substring(0, index);
        }
        return url;
    }
}
