/*
 * Describes a request to /ugcstation/content/thumbuppost that sends a post id and an action
 * string; the outer class declares no response fields. buildInput creates the Input, getParams
 * gives the two values as a map and toString writes them after the path. A loaded Robust patch may
 * replace any of these three methods.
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

public class UgcContentThumbuppost implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String postId;
        public String action;

        /**
         * The path, the ugc pid and the method value are fixed here, and only postId and action
         * come from the caller.
         */
        private Input(String postId, String action) {
            this.__aClass = UgcContentThumbuppost.class;
            this.__url = "/ugcstation/content/thumbuppost";
            this.__pid = "ugc";
            this.__method = 1;
            this.postId = postId;
            this.action = action;
        }

        public static Input buildInput(String postId, String action) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{postId, action}, null, changeQuickRedirect, true, 18592, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(postId, action);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18590, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // postId and action go in under their own names, whether null or not.
            HashMap hashMap = new HashMap();
            hashMap.put("postId", this.postId);
            hashMap.put("action", this.action);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18591, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // postId is passed with the "&action=" key text, and action comes last, so it goes to
            // appendConverted, whose return value is the result.
            StringHelper.appendEncoded(this.__pid, "/ugcstation/content/thumbuppost?&postId=", sb);
            PreferenceHelper.appendEncodedPart(this.postId, "&action=", sb);
            return RatingBundleReader.appendConverted(this.action, sb);
        }
    }
}
