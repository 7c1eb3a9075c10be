/*
 * Builds the request that reports watch progress for one video. The static buildInput factory
 * passes the video id, the watch time and the duration to the private constructor, which also sets
 * the routing fields inherited from InputBase. getParams returns the three values as a map, and
 * toString writes them after the endpoint path as a query string. Each of the three methods first
 * calls the Robust PatchProxy with its arguments and class types, and returns the proxy's result
 * when isSupported is true; otherwise it runs its own body.
 */
package com.dradenor.sdk.player.ui.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the request side is declared here, so the outer class serves just as the __aClass marker
 * that the Input records.
 */
public class Addwatchrecord implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String URL = "/vipols/vipols/think/addwatchrecord";

        public String videoId;
        public int watchTime;
        public int duration;

        public static Input buildInput(String videoId
                , int watchTime
                , int duration) {
            // Both ints are boxed to Integer for the proxy's argument array. When no patch
            // supplies an Input, a new one is built directly.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId, new Integer(watchTime), new Integer(duration)}, null, changeQuickRedirect, true, 53552, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(videoId, watchTime, duration);
        }

        private Input(String videoId
                , int watchTime
                , int duration) {
            this.__aClass = Addwatchrecord.class;
            this.__url = URL;
            this.__pid = "vip";
            // This request sets __method to 1, like the packagestatus and getvideoinfo requests.
            // The play-url request sets it to 0.
            this.__method = 1;

            this.videoId = videoId;
            this.watchTime = watchTime;
            this.duration = duration;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53550, new Class[0], Map.class);
            if (proxy.isSupported) return (Map) proxy.result;
            // Each call creates a new HashMap, so the key order is not fixed. watchTime and
            // duration are stored as boxed Integers, and a null videoId is kept as a null value.
            Map<String, Object> params = new HashMap<>();
            params.put("videoId", videoId);
            params.put("watchTime", watchTime);
            params.put("duration", duration);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53551, new Class[0], String.class);
            if (proxy.isSupported) return (String) proxy.result;
            StringBuilder url = new StringBuilder();
            // Each helper call gets a value and the literal for the next key. The tail is appended
            // directly: watchTime 30 and duration 120 make the string end with 30&duration=120.
            StringHelper.appendEncoded(__pid, "/vipols/vipols/think/addwatchrecord?&videoId=", url);
            PreferenceHelper.appendEncodedPart(videoId, "&watchTime=", url);
            return url.append(watchTime).append("&duration=").append(duration).toString();
        }
    }
}
