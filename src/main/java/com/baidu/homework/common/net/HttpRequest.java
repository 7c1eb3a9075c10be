/*
 * Builds a request that carries a URL and a JSON body string, and instances can only come from the
 * static factory. Its params map is always empty, so request data travels in the body alone, and
 * the object prints as its URL.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest extends InputBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Map<String, Object> getParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14485, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap();
    }

    /**
     * Sets __aClass to String and __method to 1; str becomes the URL and str2 the JSON body.
     */
    private HttpRequest(String str, String str2) {
        this.__aClass = String.class;
        this.__method = 1;
        this.__url = str;
        this.__jsonBody = str2;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14486, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "" + this.__url;
    }

    /**
     * Private constructor makes this the only entry point; when the patch proxy reports the call
     * as supported, its object is returned instead of a new one.
     */
    public static HttpRequest create(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 14487,
                new Class[]{String.class, String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        return new HttpRequest(str, str2);
    }
}
