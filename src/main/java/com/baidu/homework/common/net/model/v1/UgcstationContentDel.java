/*
 * Describes a request to /ugcstation/content/del that sends one content id; the outer class
 * declares no response fields. buildInput creates the Input, getParams returns the id under the
 * key contentId and toString appends it after the path. Each of these steps can be replaced by a
 * loaded Robust patch.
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

public class UgcstationContentDel implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String contentId;

        /**
         * Private, so buildInput is the only way in; the path, pid and method value are fixed, and
         * only contentId varies.
         */
        private Input(String contentId) {
            this.__aClass = UgcstationContentDel.class;
            this.__url = "/ugcstation/content/del";
            this.__pid = "ugc";
            this.__method = 1;
            this.contentId = contentId;
        }

        public static Input buildInput(String contentId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contentId}, null, changeQuickRedirect, true, 18604, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(contentId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18602, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new single-entry map is built on each call, and a null contentId is kept as a null
            // value.
            HashMap hashMap = new HashMap();
            hashMap.put("contentId", this.contentId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18603, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The id is the only value, so it goes straight to appendConverted, whose return value
            // is the result.
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/del?&contentId=", sb);
            return RatingBundleReader.appendConverted(this.contentId, sb);
        }
    }
}
