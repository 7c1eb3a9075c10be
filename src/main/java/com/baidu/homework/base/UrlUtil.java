package com.baidu.homework.base;

/**
 * Full urls of the app's web pages.
 */
public class UrlUtil {

    public static String getWebViewUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }

    public static String buildUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }
}
