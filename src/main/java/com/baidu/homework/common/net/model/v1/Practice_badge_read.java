/*
 * Models the badge read request. Input carries a badge name, and the outer class holds a numeric
 * status that stays zero until set. buildInput is the only way in, since the constructor is
 * private. getParams and toString then expose the name as a map entry and as a path-and-query
 * string. Each method returns a patch's result instead of running its own body when PatchProxy
 * reports one.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Practice_badge_read implements Serializable {
    public long status = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;

        public static Input buildInput(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 18312, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str);
        }

        private Input(String str) {
            this.__aClass = Practice_badge_read.class;
            this.__url = "/practice/badge/read";
            this.__pid = "apiprac";
            this.__method = 1;
            this.name = str;
        }

        /**
         * Unless patched, builds a new map on every call, so changing the returned map never
         * alters this Input. A null name is stored as a null value, which HashMap permits.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18310, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("name", this.name);
            return hashMap;
        }

        /**
         * Mirrors getParams, writing the same name key as a query parameter after the path.
         */
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18311, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Only the path and parameter name are literal here. The value is appended by
            // RatingBundleReader.appendConverted, whose result is returned as is.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/badge/read?&name=", sb);
            return RatingBundleReader.appendConverted(this.name, sb);
        }
    }
}
