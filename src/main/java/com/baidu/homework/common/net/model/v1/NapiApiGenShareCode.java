/*
 * Builds the /napi/api/gensharecode request from four strings (type, path, title and page). It
 * also describes a response of appid, qrcodeurl and scene_value, all starting as empty strings.
 * buildInput is the only way to create an Input from outside; getParams returns the four values as
 * a map, and toString writes them in field order into a single string. Every request value here is
 * a String, so toString uses only the string helpers and no int appends. Each Input method runs
 * its own body only when PatchProxy returns no patched result.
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

/**
 * The constructor fills all three fields with empty strings, so a new instance never reads null.
 */
public class NapiApiGenShareCode implements Serializable {
    public String appid;
    public String qrcodeurl;
    public String scene_value;

    public NapiApiGenShareCode() {
        this.appid = "";
        this.qrcodeurl = "";
        this.scene_value = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String path;
        public String title;
        public String page;

        /**
         * Stores the four strings without checks, so null or empty values pass through to
         * getParams and toString.
         */
        private Input(String type, String path, String title, String page) {
            __aClass = NapiApiGenShareCode.class;
            __url = "/napi/api/gensharecode";
            __pid = "napi";
            __method = 1;
            this.type = type;

            this.path = path;

            this.title = title;

            this.page = page;
        }

        /**
         * All four arguments go to PatchProxy without boxing, since they are already objects; the
         * Class array lists four String.class entries to match.
         */
        public static Input buildInput(String type,String path,String title,String page) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, path, title, page}, null, changeQuickRedirect, true, 18161, new Class[]{String.class, String.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(type,path,title,page);
        }

        /**
         * Returns a new map on each call, with the four strings stored as passed, nulls included.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18159, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("type", type);

            urlParams.put("path", path);

            urlParams.put("title", title);

            urlParams.put("page", page);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18160, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/napi/api/gensharecode?&type=", sb);
            // type, path and title each go with the key of the next field. page ends the chain
            // through appendConverted.
            PreferenceHelper.appendEncodedPart(type, "&path=", sb);
            PreferenceHelper.appendEncodedPart(path, "&title=", sb);
            PreferenceHelper.appendEncodedPart(title, "&page=", sb);
            return RatingBundleReader.appendConverted(page, sb);
        }
    }
}
