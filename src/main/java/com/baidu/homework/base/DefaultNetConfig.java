package com.baidu.homework.base;

import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.http.HttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The network config the request layer asks for server addresses: the base url of the current
 * server and the url of the server that serves a given pid, and the hooks it runs around a request
 * (cookies, signing, error handling). Here the hooks leave requests as they are; subclasses
 * (ApiUrlConfig) add the per-server hosts, cookies, signing and error handling.
 */
public class DefaultNetConfig {

    public String getBaseUrl() {
        return ServerConfig.getBaseUrl();
    }

    public String getHostUrl(String key) {
        return getBaseUrl();
    }

    /** Adds the user's cookies for input to cookies and to the cookie query. */
    public void appendUserCookies(InputBase input, ArrayList<String> cookies, StringBuilder cookie) {
    }

    /** Adjusts the request made for input (headers, compression). */
    public void configureRequest(InputBase input, NetRequest.InputRequest<?> request) {
    }

    public void reportImageLoad(String source, int width, long duration, long size) {
    }

    public String decrypt(String src) {
        return src;
    }

    public <T> T encrypt(T input) {
        return input;
    }

    public <T> T encryptWithFv(T input, boolean initWithFV) {
        return input;
    }

    /** Told of a request that failed with errNo. */
    public void onRequestError(Request req, ErrorCode errNo) {
    }

    /** Adds the cookies of a request whose response has the type to cookies. */
    public void appendCookies(Type type, List<String> cookies) {
    }

    /** Sets the app's cookies for the web page at url. */
    public void setWebCookies(String url) {
    }

    /** The http client requests are sent with; null for the request layer's own. */
    public HttpClient createHttpClient() {
        return null;
    }

    /** The url req is sent to. */
    public String resolveUrl(Request req, String url) {
        return url;
    }

    /** Rewrites each url before it is sent; null for none. */
    public HurlStack.UrlRewriter getUrlRewriter() {
        return null;
    }

    public String joinStrings(List<String> ids) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }

    public boolean isEnabled() {
        return true;
    }

    /** The params sent with every request. */
    public Map<String, String> getCommonParams() {
        return new HashMap<>();
    }
}
