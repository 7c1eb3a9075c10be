/*
 * Models the call that fetches a playable address for a video. The outer class holds the response:
 * a videoUrl string and a playType number. The nested Input carries six string parameters. Its
 * static buildInput factory hands them to the private constructor, which also sets the inherited
 * routing fields. getParams returns the parameters as a map, and toString chains them after the
 * endpoint path in a fixed key order. Each of these Input methods first asks the Robust PatchProxy
 * for a patched result and returns it when isSupported is true.
 */
package com.dradenor.sdk.player.ui.net.model.v1;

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

public class Vipols_videoplayurl implements Serializable {
    /**
     * These defaults mean a freshly constructed response has a non-null empty videoUrl and a
     * playType of 0.
     */
    public String videoUrl = "";
    public long playType = 0;

    public Vipols_videoplayurl() {
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String URL = "/vipols/video/playurl";

        public String tid;
        public String memberType;
        public String videoCategory;
        public String videoType;
        public String sid;
        public String fromPage;

        /**
         * All six arguments are Strings, including videoCategory and videoType. The packagestatus
         * request takes those two as int instead.
         */
        public static Input buildInput(String tid
                , String memberType
                , String videoCategory
                , String videoType
                , String sid
                , String fromPage) {
            // The Class array lists six String types so the proxy can match this exact signature.
            // Without a supported patch, the arguments go straight to the constructor in the same
            // order.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tid, memberType, videoCategory, videoType, sid, fromPage}, null, changeQuickRedirect, true, 53555, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(tid, memberType, videoCategory, videoType, sid, fromPage);
        }

        private Input(String tid
                , String memberType
                , String videoCategory
                , String videoType
                , String sid
                , String fromPage) {
            this.__aClass = Vipols_videoplayurl.class;
            this.__url = URL;
            this.__pid = "vip";
            // Unlike the other requests in this package, this one sets __method to 0.
            this.__method = 0;

            this.tid = tid;
            this.memberType = memberType;
            this.videoCategory = videoCategory;
            this.videoType = videoType;
            this.sid = sid;
            this.fromPage = fromPage;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53553, new Class[0], Map.class);
            if (proxy.isSupported) return (Map) proxy.result;
            // A new map is created on every call, holding all six keys. A null argument is stored
            // as a null value, not left out.
            Map<String, Object> params = new HashMap<>();
            params.put("tid", tid);
            params.put("memberType", memberType);
            params.put("videoCategory", videoCategory);
            params.put("videoType", videoType);
            params.put("sid", sid);
            params.put("fromPage", fromPage);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53554, new Class[0], String.class);
            if (proxy.isSupported) return (String) proxy.result;
            StringBuilder url = new StringBuilder();
            // The string starts from __pid and the path literal with the tid key already opened.
            // Each later helper call takes the previous field's value and the literal for the next
            // key, so the order is tid, memberType, videoCategory, videoType, sid, fromPage.
            StringHelper.appendEncoded(__pid, "/vipols/video/playurl?&tid=", url);
            PreferenceHelper.appendEncodedPart(tid, "&memberType=", url);
            PreferenceHelper.appendEncodedPart(memberType, "&videoCategory=", url);
            PreferenceHelper.appendEncodedPart(videoCategory, "&videoType=", url);
            PreferenceHelper.appendEncodedPart(videoType, "&sid=", url);
            PreferenceHelper.appendEncodedPart(sid, "&fromPage=", url);
            // fromPage has no key after it, so it goes through a different helper that takes the
            // builder and returns the finished String itself.
            return RatingBundleReader.appendConverted(fromPage, url);
        }
    }
}
