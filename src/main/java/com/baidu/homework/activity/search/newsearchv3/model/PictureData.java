/*
 * Describes one picture (pid, size, url) together with PictureRequest, the call that loads it.
 * PictureRequest sets its routing fields in the constructor, sends no parameters, and builds its
 * string form by passing __pid, the path and a fresh builder to UrlIntentHelper.b. Both overridden
 * methods return a PatchProxy redirect result instead when one is registered.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PictureData implements Serializable {
    public String pid = "";
    public int width = 0;
    public int height = 0;
    public String url = "";

    public static final class PictureRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Routing is fixed at construction, so every PictureRequest starts out targeting
         * /charon/ajax/picture with pid jxfront.
         */
        public PictureRequest() {
            __aClass = PictureData.class;
            __url = "/charon/ajax/picture";
            __pid = "jxfront";
            __method = 1;
        }

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7888,
                    new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            }
            // The request has no query fields of its own, so without a redirect the map is always
            // empty.
            return new HashMap<>();
        }

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7889,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder result = new StringBuilder();
            return androidx.constraintlayout.core.state.UrlIntentHelper.b(__pid, "/charon/ajax/picture?", result);
        }
    }
}
