/*
 * A request input with no parameters: getParams builds a new empty map on each call and toString
 * shows only the inherited __url, each first deferring to PatchProxy when a patch reports support.
 */
package com.baidu.homework.common.net;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class RequestInput extends InputBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final Map<String, Object> getParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17118, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // A fresh map per call, so entries a caller adds are not kept by this object.
        Map<String, Object> params = new HashMap<String, Object>();
        return params;
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17119, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Concatenating with an empty string turns a null __url into the text null instead of
        // throwing.
        return "" + __url;
    }
}
