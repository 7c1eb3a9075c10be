package com.baidu.homework.common.net.model.v1.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request model's Input: the response class (__aClass), the path (__url), the server
 * id that picks the host (__pid) and the method (__method, 0 GET, 1 POST). toString() gives the
 * request URL with its query; getParams() gives the same parameters as a map.
 */
public abstract class InputBase {
    public Class<?> __aClass;
    public String __url;
    public String __pid;
    public int __method;
    public boolean __needCache;
    /** Sent as the JSON body of a POST when set. */
    public String __jsonBody;
    /** When set, __method is used as given; otherwise a request is sent as POST. */
    public boolean __forceMethod;

    private InputConfigHelper configHelper;
    private Map<String, String> extHeaders;

    public abstract Map<String, Object> getParams();

    public InputBase setNeedCache(boolean needCache) {
        this.__needCache = needCache;
        return this;
    }

    /** Extra headers of this request (those given to addHeader), or null. */
    public Map<String, String> getExtHeaders() {
        return extHeaders;
    }

    public void addHeader(String name, String value) {
        if (extHeaders == null) {
            extHeaders = new HashMap<>();
        }
        extHeaders.put(name, value);
    }

    public boolean isPostJson() {
        return __jsonBody != null;
    }

    public InputConfigHelper getConfigHelper() {
        if (configHelper == null) {
            configHelper = new InputConfigHelper();
        }
        return configHelper;
    }

    @Override
    public String toString() {
        return "" + __url;
    }
}
