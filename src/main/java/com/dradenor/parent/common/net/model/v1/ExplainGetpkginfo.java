/*
 * Request and reply model for the package-info call under "/superplat/explain/getpkginfo". Input
 * carries four strings (question, platId, pkgId, ext), is created only through buildInput, and
 * exposes them both as a parameter map and, via toString, as a query string. The reply holds a
 * question string, a status code and an Info block whose fields all start as empty strings except
 * pkgSize, which starts at 0.
 */
package com.dradenor.parent.common.net.model.v1;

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

public class ExplainGetpkginfo implements Serializable {
    public String question = "";
    /**
     * An int, while Info.status below is a String, so the two are read with different types.
     */
    public int status = 0;
    public Info info = new Info();

    public static class Info implements Serializable {
        public String platId = "";
        public String pkgId = "";
        public String env = "";
        public String versionNo = "";
        public String os = "";
        public String pkgUrl = "";
        /**
         * The only numeric field in Info; every other field is text, including the bounds minVc
         * and maxVc.
         */
        public int pkgSize = 0;
        public String htmlUrl = "";
        public String minVc = "";
        public String maxVc = "";
        public String status = "";
        public String operator = "";
        public String createdAt = "";
        public String updatedAt = "";
        public String env_desc = "";
        public String os_desc = "";
        public String status_desc = "";
        public String params = "";
    }

    public static class Input extends InputBase {
        public static final String URL = "/superplat/explain/getpkginfo";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String ext;
        public String platId;
        public String pkgId;
        public String question;

        /**
         * The argument order is question, platId, pkgId, ext, the same as in buildInput. Swapping
         * two strings still compiles but sends the wrong values.
         */
        private Input(String str, String str2, String str3, String str4) {
            this.__aClass = ExplainGetpkginfo.class;
            this.__url = "/superplat/explain/getpkginfo";
            this.__pid = "zybksfxx";
            this.__method = 0;
            this.question = str;
            this.platId = str2;
            this.pkgId = str3;
            this.ext = str4;
        }

        public static Input buildInput(String str, String str2, String str3, String str4) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 50444, new Class[]{String.class, String.class, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2, str3, str4);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50442, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // HashMap allows null values, so a null field is stored as a null entry rather than
            // left out.
            hashMap.put("question", this.question);
            hashMap.put("platId", this.platId);
            hashMap.put("pkgId", this.pkgId);
            hashMap.put("ext", this.ext);
            return hashMap;
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50443, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Unlike the builders that use the base URL, this string starts from
            // StringHelper.appendEncoded given __pid and the path, not from
            // AppEnvironment.getBaseUrl().
            StringHelper.appendEncoded(this.__pid, "/superplat/explain/getpkginfo?&question=", sb);
            // Each helper call adds one value followed by the next key, so the keys appear in the
            // order question, platId, pkgId, ext; appendConverted adds ext last and returns the
            // string.
            PreferenceHelper.appendEncodedPart(this.question, "&platId=", sb);
            PreferenceHelper.appendEncodedPart(this.platId, "&pkgId=", sb);
            PreferenceHelper.appendEncodedPart(this.pkgId, "&ext=", sb);
            return RatingBundleReader.appendConverted(this.ext, sb);
        }
    }
}
