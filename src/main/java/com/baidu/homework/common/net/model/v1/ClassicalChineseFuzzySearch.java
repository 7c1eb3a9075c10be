/*
 * Models one page of fuzzy search results from /napi/classicalchinese/fuzzysearch and builds the
 * request for it. Input can only be made by buildInput(kword, pn, rn). It sends those values
 * through getParams and toString in the same order. The reply repeats kword and adds a list of
 * ArticlesItem rows plus hasMore. The page position is set by pn and rn in the request.
 */
package com.baidu.homework.common.net.model.v1;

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

/**
 * kword here holds the keyword as the reply returns it, apart from Input.kword, which is the
 * keyword that was sent.
 */
public class ClassicalChineseFuzzySearch implements Serializable {
    public String kword = "";
    public List<ArticlesItem> articles = new ArrayList();
    public boolean hasMore = false;

    public static class ArticlesItem implements Serializable {
        public String title = "";
        public String encodeId = "";
        public String bref = "";
        public String versionName = "";
        public String authorName = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String kword;
        public int pn;
        public int rn;

        /**
         * Arguments come in the order kword, pn, rn. That is the reverse of Chinesesucailist,
         * which takes rn before pn, so check the order when copying calls between the two.
         */
        private Input(String str, int i, int i2) {
            this.__aClass = ClassicalChineseFuzzySearch.class;
            this.__url = "/napi/classicalchinese/fuzzysearch";
            this.__pid = "napi";
            this.__method = 1;
            this.kword = str;
            this.pn = i;
            this.rn = i2;
        }

        public static Input buildInput(String str, int i, int i2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 17879, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, i, i2);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17877, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // For buildInput("ab", 1, 10) this gives {kword=ab, pn=1, rn=10}. A null kword is kept
            // as a null value.
            HashMap hashMap = new HashMap();
            hashMap.put("kword", this.kword);
            hashMap.put("pn", Integer.valueOf(this.pn));
            hashMap.put("rn", Integer.valueOf(this.rn));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17878, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // StringHelper.appendEncoded gets __pid and the path ending in "?&kword=".
            // PreferenceHelper.appendEncodedPart then takes kword together with the "&pn="
            // separator, after which pn, "&rn=" and rn are appended in decimal. For pn=1 and rn=10
            // the end reads 1&rn=10.
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/napi/classicalchinese/fuzzysearch?&kword=", sb);
            PreferenceHelper.appendEncodedPart(this.kword, "&pn=", sb);
            sb.append(this.pn);
            sb.append("&rn=");
            sb.append(this.rn);
            return sb.toString();
        }
    }
}
