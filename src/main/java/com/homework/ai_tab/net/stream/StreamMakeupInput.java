/*
 * Builds a stream request from a url, a parameter map, a method and an optional response class.
 * getParams returns the map given at construction, or a new empty map when that was null. toString
 * renders the full request url with encoded parameters.
 */
package com.homework.ai_tab.net.stream;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.syronix.export.ContextProvider;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

@Keep
public class StreamMakeupInput extends StreamInput {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, Object> mParams;

    public StreamMakeupInput(String url, Map<String, Object> params, int method, Class responseClass) {
        // The response class and the stream element class both default to String; a non-null
        // responseClass replaces only the response class.
        __aClass = String.class;
        __streamClass = String.class;
        this.mParams = params;
        __url = url;
        __method = method;
        __forceMethod = true;
        if (responseClass != null) {
            __aClass = responseClass;
        }
    }

    @Override
    public Map<String, Object> getParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26805, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Object> map = this.mParams;
        if (map != null) {
            return map;
        }
        // A fresh map is returned on each call, so changes made to it are not kept.
        return new HashMap<>();
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26806, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        boolean isFirstParam = false;
        StringBuilder sb = new StringBuilder();
        // Relative urls get the host prepended
        if (TextUtils.isEmpty(__url) || !StringUtils.isAbsoluteUrl(__url)) {
            sb.append(ContextProvider.getHost());
        }
        if (!StringUtils.isEmpty(__url)) {
            sb.append(__url);
            // Example: url /api/chat with params {q=a b} gives the host, then /api/chat?q= and the
            // encoded value; with url /api?v=1 no question mark is added and the first parameter
            // is joined with &.
            if (!__url.contains("?")) {
                sb.append("?");
                isFirstParam = true;
            }
        }
        if (this.mParams != null && !this.mParams.isEmpty()) {
            for (Map.Entry<String, Object> entry : this.mParams.entrySet()) {
                if (isFirstParam) {
                    isFirstParam = false;
                } else {
                    sb.append("&");
                }
                sb.append(entry.getKey());
                sb.append("=");
                // Each value is turned into text with toString and URL-encoded; keys are appended
                // as they are.
                String value = entry.getValue().toString();
                sb.append(StringUtils.urlEncode(value));
            }
        }
        return sb.toString();
    }
}
