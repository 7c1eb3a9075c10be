package com.baidu.homework.base;

/**
 * Full urls of the app's pages (a path on the current server, an h5 page, or a zyb:// route kept
 * as it is) and server hosts by pid.
 */
public class UrlHelper {

    public static String buildUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }

    public static String getFullUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }

    public static String formatUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }

    public static String getBaseUrl(String pid) {
        return AppConfig.getHost(pid);
    }
}
