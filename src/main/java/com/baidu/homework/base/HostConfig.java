package com.baidu.homework.base;

/**
 * Server hosts by pid, and full urls of the app's web pages.
 */
public class HostConfig {

    public static String getHost(String pid) {
        return AppConfig.getHost(pid);
    }

    public static String getWebUrl(String path) {
        return ServerConfig.resolveUrl(path);
    }
}
