package com.baidu.homework.base;

/**
 * The network config the app runs with (ServerConfig sets an ApiUrlConfig; until then every pid
 * is served by the current server): the host of each
 * server an input is sent to, by its pid ("vip", "search", ...).
 */
public class AppConfig {
    private static volatile DefaultNetConfig networkConfig;

    public static void setNetworkConfig(DefaultNetConfig config) {
        networkConfig = config;
    }

    public static DefaultNetConfig getNetworkConfig() {
        DefaultNetConfig config = networkConfig;
        if (config == null) {
            config = new DefaultNetConfig();
            networkConfig = config;
        }
        return config;
    }

    /** The base url of the server that serves pid. */
    public static String getHost(String pid) {
        return getNetworkConfig().getHostUrl(pid);
    }

    /** The base url of the main server. */
    public static String getHost() {
        return getNetworkConfig().getBaseUrl();
    }

    public static String getAppName() {
        return BaseApplication.APP_ID;
    }
}
