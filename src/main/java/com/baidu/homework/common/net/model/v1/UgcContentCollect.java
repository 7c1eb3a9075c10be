/*
 * Describes a request to /ugcstation/content/collect that sends a post id and an action string;
 * the outer class has no fields of its own. Callers obtain an Input from buildInput, then read it
 * as a map through getParams or as one path-and-query string through toString. Each of these three
 * methods first lets a loaded Robust patch supply the result instead.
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

public class UgcContentCollect implements Serializable {

    public static class Input extends InputBase {
        /**
         * Robust sets this when a patch is loaded; while it is null, the proxy reports unsupported
         * and the plain code runs.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String postId;
        public String action;

        private Input(String postId, String action) {
            this.__aClass = UgcContentCollect.class;
            this.__url = "/ugcstation/content/collect";
            this.__pid = "ugc";
            this.__method = 1;
            this.postId = postId;
            this.action = action;
        }

        public static Input buildInput(String postId, String action) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{postId, action}, null, changeQuickRedirect, true, 18586, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(postId, action);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18584, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A new map is built on each call, and a null postId or action is stored as a null
            // value.
            HashMap hashMap = new HashMap();
            hashMap.put("postId", this.postId);
            hashMap.put("action", this.action);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18585, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Values are written in a fixed order, postId then action, and each call receives one
            // value together with the key text that follows it.
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/collect?&postId=", sb);
            PreferenceHelper.appendEncodedPart(this.postId, "&action=", sb);
            return RatingBundleReader.appendConverted(this.action, sb);
        }
    }
}
