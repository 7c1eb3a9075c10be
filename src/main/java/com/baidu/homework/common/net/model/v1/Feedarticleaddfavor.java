/*
 * Describes the /feeds/api/feedarticleaddfavor request, which sends an article id, an int act and
 * a clickParamsPackage string, and its reply of a single boolean res. Unlike the other request
 * classes here, it sets __pid to "apiugc". buildInput lets a Robust patch build the Input and
 * otherwise calls the private constructor, and getParams and toString read the three fields when
 * they are called.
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


public class Feedarticleaddfavor implements Serializable{

    /**
     * A new instance reads false until res is assigned.
     */
    public boolean res = false;

    public static class Input extends InputBase {
        private Input(int articleId, int act, String clickParamsPackage) {
            __aClass = Feedarticleaddfavor.class;
            __url = "/feeds/api/feedarticleaddfavor";
            __pid = "apiugc";
            __method = 1;
            this.articleId = articleId;
            this.act = act;
            this.clickParamsPackage = clickParamsPackage;
        }

        /**
         * act is stored without checking its value; any int, including 0 or a negative, passes
         * through to both the map and the query string.
         */
        public static Input buildInput(int articleId, int act, String clickParamsPackage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(articleId), new Integer(act), clickParamsPackage}, null, changeQuickRedirect, true, 18075, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(articleId, act, clickParamsPackage);
        }

        public static ChangeQuickRedirect changeQuickRedirect;
        public int act;
        public int articleId;
        public String clickParamsPackage;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18073, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A fresh map is built on each call, and the two ints go in boxed as Integer.
            HashMap<String, Object> kvs = new HashMap<String, Object>();
            kvs.put("articleId", articleId);
            kvs.put("act", act);
            kvs.put("clickParamsPackage", clickParamsPackage);
            return kvs;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18074, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // With articleId 9 and act 1, the string continues "9&act=1&clickParamsPackage="
            // before the last value is added.
            StringHelper.appendEncoded(__pid, "/feeds/api/feedarticleaddfavor?&articleId=", sb);
            sb.append(articleId);
            sb.append("&act=");
            sb.append(act);
            // The key is appended by hand because act is an int. clickParamsPackage is the last
            // value, so RatingBundleReader.appendConverted finishes the string and returns it.
            sb.append("&clickParamsPackage=");
            return RatingBundleReader.appendConverted(clickParamsPackage, sb);
        }
    }

}
