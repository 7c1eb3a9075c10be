/*
 * Defines the feedback endpoint of the server API. FeedbackData is the response model and holds
 * one message string. The nested FeedbackRequest fills the InputBase fields with the path, pid and
 * method code, and sends no parameters. Both of its overridden methods first hand the call to the
 * Robust patch proxy, and their local body runs only when no patch reports the call as supported.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeedbackData implements Serializable {
    /**
     * Defaults to an empty string rather than null.
     */
    public String msg = "";

    public final static class FeedbackRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedbackRequest() {
            this.__aClass = FeedbackData.class;
            this.__url = "/napiv2/query/feedback";
            this.__pid = "napi";
            this.__method = 1;
        }

        @Override
        public final Map<String, Object> getParams() {
            Object[] objArr = new Object[0];
            Class[] clsArr = new Class[0];
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 3539, clsArr, Map.class);
            // Unless a patch handles the call, the request returns a new empty map, so no query
            // parameters are sent.
            return proxy.isSupported ? (Map) proxy.result : new HashMap();
        }

        @Override
        public final String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3540, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder builder = new StringBuilder();
            // Unpatched, the text comes from the helper, which is given the pid, the same path
            // with a trailing question mark, and a fresh empty StringBuilder.
            return androidx.constraintlayout.core.state.UrlIntentHelper.b(this.__pid, "/napiv2/query/feedback?", builder);
        }
    }
}
