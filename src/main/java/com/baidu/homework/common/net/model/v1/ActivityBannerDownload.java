/*
 * Models the banner download request. Input carries a banner id and a url for the napi path.
 * ActivityBannerDownload, named as __aClass, declares no fields of its own. Callers build an Input
 * through buildInput, then read it as a map from getParams or as a path-and-query string from
 * toString. Both are built from the current public field values, so later assignments show up in
 * each.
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

/**
 * 下载banner
 *
 */
public class ActivityBannerDownload implements Serializable {


    public static class Input extends InputBase {

        /**
         * Field initializers (0 and the empty string) run before this body, so the arguments
         * always replace them, including a null url. pid "napi" and method 1 are set on InputBase
         * together with the path.
         */
        private Input(int bid, String url) {
            __aClass = ActivityBannerDownload.class;
            __url = "/napi/activity/bannerdownload";
            __pid = "napi";
            __method = 1;
            this.bid = bid;
            this.url = url;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The int bid is autoboxed into the proxy's Object array, matched by Integer.TYPE in the
         * Class array. Without a supported result, a new Input is returned.
         */
        public static Input buildInput(int bid, String url) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bid, url}, null, changeQuickRedirect, true, 17777, new Class[]{Integer.TYPE, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(bid, url);
        }

        /**
         * banner id
         */
        public int bid = 0;
        /**
         * url of banner
         */
        public String url = "";


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17775, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // bid is stored as a boxed Integer. url is stored as given, which may be null.
            Map<String, Object> map = new HashMap<>();
            map.put("bid", bid);
            map.put("url", url);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17776, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			StringHelper.appendEncoded(__pid, "/napi/activity/bannerdownload?&bid=", sb);
			// bid is written as plain decimal digits, so bid 12 gives &bid=12&url= before url is
			// handed to appendConverted, whose return value is the result.
			sb.append(bid);
			sb.append("&url=");
            return RatingBundleReader.appendConverted(url, sb);
        }
    }
}
