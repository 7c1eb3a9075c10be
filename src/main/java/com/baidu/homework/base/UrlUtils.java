package com.baidu.homework.base;

/**
 * Full urls of the app's web pages.
 */
public class UrlUtils {

    public static String getFullUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }
}
