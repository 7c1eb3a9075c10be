/*
 * Models the collect request. Input carries an article id, an int act and the clickParamsPackage
 * string for the apiugc pid. AddCancelCollect, named as __aClass, holds a boolean res that starts
 * false. buildInput is the only way to construct an Input. getParams and toString expose the same
 * three fields, as a map and as a query string, in the order articleId, act, clickParamsPackage.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AddCancelCollect implements Serializable {

    public boolean res = false;


    public static class Input extends InputBase {

        /**
         * The path stays the same whatever act holds. act only travels as a parameter value.
         */
        private Input(String articleId, int act, String clickParamsPackage) {
            __aClass = AddCancelCollect.class;
            __url = "/katrina/collect/addcollect";
            __pid = "apiugc";
            __method = 1;
            this.articleId = articleId;
            this.act = act;
            this.clickParamsPackage = clickParamsPackage;
        }
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * act is boxed with new Integer to fit the proxy's Object array. When no supported result
         * comes back, a new Input is returned.
         */
        public static Input buildInput(String articleId, int act, String clickParamsPackage) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{articleId, new Integer(act), clickParamsPackage}, null, changeQuickRedirect, true, 17785, new Class[]{String.class, Integer.TYPE, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(articleId, act, clickParamsPackage);
        }

        /**
         * 文章id
         */
        public String articleId;
        /**
         * 收藏行为
         */
        public int act;
        /**
         * 埋点信息
         */
        public String clickParamsPackage;


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17783, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // act is stored as a boxed Integer. articleId and clickParamsPackage go in as given,
            // including null.
            Map<String, Object> map = new HashMap<>();
            map.put("articleId", articleId);
            map.put("act", act);
            map.put("clickParamsPackage", clickParamsPackage);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17784, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
			// articleId is written together with the &act= key. act's digits follow, so act 1
			// gives &act=1&clickParamsPackage=, and the last string is passed to appendConverted
			// to finish the result.
			StringHelper.appendEncoded(__pid, "/katrina/collect/addcollect?&articleId=", sb);
			PreferenceHelper.appendEncodedPart(articleId, "&act=", sb);
			sb.append(act);
			sb.append("&clickParamsPackage=");
            return RatingBundleReader.appendConverted(clickParamsPackage, sb);
        }
    }
}
