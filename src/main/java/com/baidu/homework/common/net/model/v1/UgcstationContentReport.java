/*
 * Describes a request to /ugcstation/content/report that sends a post id, an accuse type and an
 * accuse reason, all three as strings; the outer class declares no response fields. buildInput
 * creates the Input, and getParams maps the three values by name. toString writes them after the
 * path in the order postId, accuseType, accuseReason, and a loaded Robust patch may replace any of
 * these methods.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UgcstationContentReport implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String accuseReason;
        public String accuseType;
        public String postId;

        private Input(String postId, String accuseType, String accuseReason) {
            this.__aClass = UgcstationContentReport.class;
            this.__url = "/ugcstation/content/report";
            this.__pid = "ugc";
            this.__method = 1;
            this.postId = postId;
            this.accuseType = accuseType;
            this.accuseReason = accuseReason;
        }

        /**
         * All three arguments are Strings, so a swapped accuseType and accuseReason would compile
         * silently; the order must match the constructor.
         */
        public static Input buildInput(String postId, String accuseType, String accuseReason) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{postId, accuseType, accuseReason}, null, changeQuickRedirect, true, 18607, new Class[]{String.class, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(postId, accuseType, accuseReason);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18605, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new map is built on each call, and each value is stored under its own name, null
            // included.
            HashMap hashMap = new HashMap();
            hashMap.put("postId", this.postId);
            hashMap.put("accuseType", this.accuseType);
            hashMap.put("accuseReason", this.accuseReason);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18606, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/report?&postId=", sb);
            // Each helper call takes one value and the key text of the next one, which is why
            // accuseType is paired with "&accuseReason="; the last value goes to appendConverted.
            PreferenceHelper.appendEncodedPart(this.postId, "&accuseType=", sb);
            PreferenceHelper.appendEncodedPart(this.accuseType, "&accuseReason=", sb);
            return RatingBundleReader.appendConverted(this.accuseReason, sb);
        }
    }
}
