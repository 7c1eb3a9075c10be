/*
 * Describes the request to "/katrina/api/addarticlefavor" under pid "apiugc" with articleId, the
 * int act and clickParamsPackage. The outer class holds the boolean res, which starts as false.
 * buildInput creates the Input through the private constructor. getParams and toString read the
 * same three values with matching keys, so they must change together.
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


public class Studycircleaddarticlefavor implements Serializable {
    /*
     * 是否收藏成功
     */
    public boolean res = false;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /*
         * 帖子ID
         */
        public String articleId;

        /**
         * An int, so getParams stores it as a boxed Integer and toString appends its digits
         * directly.
         */
        public int act;

        /*
         * 点击上报参数包
         */
        public String clickParamsPackage;

        public static Input buildInput(String articleId, int act, String clickParamsPackage) {
            // act is boxed with new Integer, while the Class array lists int.class so the hook
            // matches the primitive signature.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{articleId, new Integer(act), clickParamsPackage}, null, changeQuickRedirect, true, 18525, new Class[]{String.class,int.class,String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(articleId, act, clickParamsPackage);
        }

        private Input(String articleId, int act, String clickParamsPackage) {
            __aClass = Studycircleaddarticlefavor.class;
            __url = "/katrina/api/addarticlefavor";
            __pid = "apiugc";
            __method = 1;
            this.articleId = articleId;
            this.act = act;
            this.clickParamsPackage = clickParamsPackage;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18523, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Three entries keyed by field name. A null articleId or clickParamsPackage is kept as
            // a null value.
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", this.articleId);
            params.put("act", this.act);
            params.put("clickParamsPackage", this.clickParamsPackage);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18524, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder __urlBuilder = new StringBuilder();
            // articleId is paired with the "&act=" literal that follows it.
            StringHelper.appendEncoded(__pid, "/katrina/api/addarticlefavor?&articleId=", __urlBuilder);
            PreferenceHelper.appendEncodedPart(this.articleId, "&act=", __urlBuilder);
            // With act = 1, this append and the next add "1&clickParamsPackage=".
            // clickParamsPackage then goes through appendConverted, whose return value is the
            // result.
            __urlBuilder.append(this.act);
            __urlBuilder.append("&clickParamsPackage=");
            return RatingBundleReader.appendConverted(this.clickParamsPackage, __urlBuilder);
        }
    }
}
