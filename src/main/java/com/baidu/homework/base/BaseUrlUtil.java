package com.baidu.homework.base;

/**
 * The full url that a page link given by the server stands for.
 */
public class BaseUrlUtil {

    public static String decode(String url) {
        return ServerConfig.resolveUrl(url);
    }
}
