/*
 * Describes one question request and its reply. The outer class carries the returned content
 * string, and Input holds the tid to send. Callers get an Input from buildInput. getParams then
 * supplies the tid as a one-entry map, and toString renders the path plus the tid as text. Each
 * method first asks PatchProxy whether a patch replaces it, and uses that result when one is
 * supported.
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

public class PracticeVipQuestion implements Serializable {
    public String content = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String tid;

        /**
         * The constructor is private, so this factory is the only way to make an Input. With no
         * patch active, it wraps the given tid unchanged, null included.
         */
        public static Input buildInput(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 18309, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str);
        }

        private Input(String str) {
            this.__aClass = PracticeVipQuestion.class;
            this.__url = "/practice/vip/question";
            this.__pid = "apiprac";
            // This request sets __method to 0, while the other requests in this package set 1.
            this.__method = 0;
            this.tid = str;
        }

        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18307, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("tid", this.tid);
            return hashMap;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18308, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/vip/question?&tid=", sb);
            return RatingBundleReader.appendConverted(this.tid, sb);
        }
    }
}
