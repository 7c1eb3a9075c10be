/*
 * Pairs the request to "/napi/user/shareresult" under pid "napi" with a model holding shareUrl, a
 * list of AppletPathItem, shareTitle, shareSubTitle and shareIcon. Input carries four strings:
 * sid, tid, jzms and ishit. buildInput creates it through the private constructor. getParams gives
 * the four values as a map and toString as a string with the keys in the same order. Reply fields
 * start as "" or an empty ArrayList, so they are never null before being filled.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class ShareResult implements Serializable {
    /**
     * Starts as "" like the other string fields here.
     */
    public String shareUrl = "";

    /**
     * 分享的小程序卡信息
     */
    public List<AppletPathItem> appletPath = new ArrayList<>();

    /**
     * 分享的标题
     */
    public String shareTitle = "";

    /**
     * 分享的子标题
     */
    public String shareSubTitle = "";

    /**
     * 分享的图片
     */
    public String shareIcon = "";


    /**
     * Serializable so the outer model's appletPath list can be serialized with it. type defaults
     * to 0 and the strings to "".
     */
    public static class AppletPathItem implements Serializable {
        public int type = 0;

        /**
        * 小程序卡携带path
        */
        public String sharePath = "";

        /**
        * 小程序页面
        */
        public String page = "";


    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * sid, tid, jzms and ishit are all strings, so each goes through the encoding helpers in
         * toString and none is appended raw.
         */
        public String sid;

        public String tid;

        public String jzms;

        public String ishit;
        public static Input buildInput(String sid,String tid,String jzms,String ishit) {
            // Four String arguments, matched by four String.class entries in the same order.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sid,tid,jzms,ishit}, null, changeQuickRedirect, true, 18522, new Class[]{String.class,String.class,String.class,String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(sid,tid,jzms,ishit);
        }

        private Input(String sid,String tid,String jzms,String ishit) {
            __aClass = ShareResult.class;
            __url = "/napi/user/shareresult";
            __pid = "napi";
            __method = 1;
            this.sid = sid;
            this.tid = tid;
            this.jzms = jzms;
            this.ishit = ishit;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18520, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // The bare names refer to the same instance fields as this.sid and the others. The
            // keys match the toString literals.
            HashMap<String, Object> params = new HashMap<>();
            params.put("sid", sid);
            params.put("tid", tid);
            params.put("jzms", jzms);
            params.put("ishit", ishit);
            return params;
        }


        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18521, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder __urlBuilder = new StringBuilder();
            // Order is sid, tid, jzms, ishit. Each value is paired with the next key literal, and
            // ishit, the last, goes through appendConverted, which returns the result.
            StringHelper.appendEncoded(__pid, "/napi/user/shareresult?&sid=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.sid, "&tid=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.tid, "&jzms=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.jzms, "&ishit=", __urlBuilder);
            return RatingBundleReader.appendConverted(this.ishit, __urlBuilder);
        }
    }
}
