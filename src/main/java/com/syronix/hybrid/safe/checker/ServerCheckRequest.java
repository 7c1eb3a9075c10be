/*
 * Builds the request that asks the safe-url server about one url. buildInput fills the request's
 * InputBase fields with the api url, QueryResult.class and a method code, and keeps the four query
 * values. getParams hands these values to the network layer as a map.
 */
package com.syronix.hybrid.safe.checker;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.hybrid.safe.cache.QueryResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The request that asks the safe-url server about a url.
 */
public final class ServerCheckRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ServerCheckRequest() {
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String appId;
        public String refUrl;
        public String url;
        public int isMainFrame;

        /**
         * The constructor is private, so buildInput is the only way to get an Input; the inherited
         * __aClass, __url and __method are set before the query values.
         */
        private Input(String apiUrl, String appId, String refUrl, String url, boolean isMainFrame) {
            __aClass = QueryResult.class;
            __url = apiUrl;
            __method = 1;
            this.appId = appId;
            this.refUrl = refUrl;
            this.url = url;
            // The flag is sent as an int: true becomes 1, false becomes 0.
            this.isMainFrame = isMainFrame ? 1 : 0;
        }

        public static Input buildInput(String apiUrl, String appId, String refUrl, String url, boolean isMainFrame) {
            return new Input(apiUrl, appId, refUrl, url, isMainFrame);
        }

        @Override
        public Map<String, Object> getParams() {
            // Each call builds a new map of the same four values; a null appId, refUrl or url goes
            // in as a null value, which HashMap accepts.
            HashMap<String, Object> params = new HashMap<>();
            params.put("appId", appId);
            params.put("refUrl", refUrl);
            params.put("url", url);
            params.put("isMainFrame", isMainFrame);
            return params;
        }
    }
}
