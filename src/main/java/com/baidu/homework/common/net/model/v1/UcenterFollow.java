/*
 * Wraps a follow action sent to "/ucenter/user/follow" under the "apiuser" pid; the response holds
 * only an int followStatus that starts at 0. Input stores uid, followAct and clickParamsPackage,
 * exposes them through getParams, and toString joins them in that order into one string.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.media.RatingBundleReader;

public class UcenterFollow implements Serializable {
    public int followStatus;

    public UcenterFollow() {
        this.followStatus = 0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long uid;
        public int followAct;
        public String clickParamsPackage;

        /**
         * Only buildInput calls this, so a PatchProxy result can replace construction entirely.
         */
        private Input(long uid, int followAct, String clickParamsPackage) {
            this.uid = uid;
         this.followAct = followAct;
         this.clickParamsPackage = clickParamsPackage;

            this.__aClass = UcenterFollow.class;
            this.__url = "/ucenter/user/follow";
            this.__pid = "apiuser";
            this.__method = 1;
        }
        public static Input buildInput(long uid, int followAct, String clickParamsPackage) {
            // uid is boxed to Long and followAct to Integer, while the Class array keeps Long.TYPE
            // and Integer.TYPE so the primitive signature matches.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(uid), new Integer(followAct), clickParamsPackage}, null, changeQuickRedirect, true, 18574, new Class[]{Long.TYPE, Integer.TYPE, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(uid, followAct, clickParamsPackage);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18572, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // The two numbers are autoboxed and never null; only clickParamsPackage can become a
             // null entry.
             params.put("uid", uid);

             params.put("followAct", followAct);

             params.put("clickParamsPackage", clickParamsPackage);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18573, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Numbers are appended as plain decimal text, so for uid 42 and followAct 1 the middle
            // reads "uid=42&followAct=1"; the string value goes last through
            // RatingBundleReader.appendConverted, whose return value is the whole result.
            StringBuilder request_url = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/ucenter/user/follow?&uid=", request_url);
            request_url.append(this.uid);
            request_url.append("&followAct=");
            request_url.append(this.followAct);
            request_url.append("&clickParamsPackage=");
            return RatingBundleReader.appendConverted(this.clickParamsPackage, request_url);
        }
    }
}
