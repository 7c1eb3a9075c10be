package com.baidu.homework.base;

/**
 * The network config the request layer asks for server addresses: the base url of the current
 * server and the url of the server that serves a given pid. Subclasses (ApiUrlConfig) add the
 * per-server hosts, cookies, signing and error handling.
 */
public class DefaultNetConfig {

    public String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }

    public String getHostUrl(String key) {
        return getBaseUrl();
    }
}
