package com.baidu.homework.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Full urls of h5 pages, and the current server's base url.
 */
public class PasswordValidator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toH5Url(String url) {
        return ServerConfig.resolveUrl(url);
    }

    public static String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }
}
