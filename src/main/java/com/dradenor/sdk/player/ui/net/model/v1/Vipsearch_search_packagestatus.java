/*
 * Models the call that checks a purchase status for a video. The response holds two int flags,
 * isBuy and isShowAd, both 0 by default. The nested Input mixes int and String parameters. Its
 * static buildInput factory passes them to the private constructor, which also sets the inherited
 * routing fields. getParams returns them as a map, and toString writes them into a query string
 * after the endpoint path. In that string, sid comes before tid, while the map has no fixed order.
 * Each Input method first lets the Robust PatchProxy supply a patched result when isSupported is
 * true.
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

public class Vipsearch_search_packagestatus implements Serializable {
    /**
     * Both flags start at 0, so a new instance reads as 0 for each until a value is assigned.
     */
    public int isBuy = 0;
    public int isShowAd = 0;

    public Vipsearch_search_packagestatus() {
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String URL = "/vipsearch/search/packagestatus";

        public int serviceId;
        public String tid;
        public String sid;
        public int videoCategory;
        public int videoType;
        public String fromPage;

        public static Input buildInput(int serviceId
                , String tid
                , String sid
                , int videoCategory
                , int videoType
                , String fromPage) {
            // The three ints are boxed for the argument array, and the Class array marks them as
            // Integer.TYPE so the signature matches the primitive parameters.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(serviceId), tid, sid, new Integer(videoCategory), new Integer(videoType), fromPage}, null, changeQuickRedirect, true, 53558, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(serviceId, tid, sid, videoCategory, videoType, fromPage);
        }

        private Input(int serviceId
                , String tid
                , String sid
                , int videoCategory
                , int videoType
                , String fromPage) {
            this.__aClass = Vipsearch_search_packagestatus.class;
            this.__url = URL;
            this.__pid = "vip";
            // __method is set to 1 here, the same as the watch-record and getvideoinfo requests.
            this.__method = 1;

            this.serviceId = serviceId;
            this.tid = tid;
            this.sid = sid;
            this.videoCategory = videoCategory;
            this.videoType = videoType;
            this.fromPage = fromPage;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53556, new Class[0], Map.class);
            if (proxy.isSupported) return (Map) proxy.result;
            // serviceId, videoCategory and videoType go in as boxed Integers. The three String
            // fields keep whatever they hold, including null.
            Map<String, Object> params = new HashMap<>();
            params.put("serviceId", serviceId);
            params.put("tid", tid);
            params.put("sid", sid);
            params.put("videoCategory", videoCategory);
            params.put("videoType", videoType);
            params.put("fromPage", fromPage);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53557, new Class[0], String.class);
            if (proxy.isSupported) return (String) proxy.result;
            StringBuilder url = new StringBuilder();
            // serviceId is an int, so it is appended directly after the path literal rather than
            // passed through an encoding helper.
            StringHelper.appendEncoded(__pid, "/vipsearch/search/packagestatus?&serviceId=", url);
            url.append(serviceId);
            // The literal &sid= is written by hand here because the serviceId append above does
            // not open the next key. This makes sid the first value given to appendEncodedPart,
            // with tid following it.
            url.append("&sid=");
            PreferenceHelper.appendEncodedPart(sid, "&tid=", url);
            PreferenceHelper.appendEncodedPart(tid, "&videoCategory=", url);
            // The two ints are appended directly, and the literal that opens fromPage is added
            // last. For videoCategory 2 and videoType 5, this appends 2&videoType=5&fromPage= to
            // the builder.
            StringBuilder tail = url.append(videoCategory).append("&videoType=").append(videoType).append("&fromPage=");
            // The returned builder, which is the same object as url, is handed to the last helper
            // together with fromPage. That helper's String result is the method's result.
            return RatingBundleReader.appendConverted(fromPage, tail);
        }
    }
}
