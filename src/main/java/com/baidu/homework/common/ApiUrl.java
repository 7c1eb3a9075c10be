package com.baidu.homework.common;

/**
 * Paths of the app's own web pages, resolved against the server in use by UrlUtil.buildUrl.
 */
public enum ApiUrl {
    ZYB_VIP_BUY("/static/hy/vip-vue/vip-buy.html");

    private final String url;

    ApiUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
