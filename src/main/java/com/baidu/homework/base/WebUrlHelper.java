package com.baidu.homework.base;

/**
 * Full urls of the app's web pages.
 */
public class WebUrlHelper {

    public static String buildUrl(String url) {
        return ServerConfig.resolveUrl(url);
    }
}
