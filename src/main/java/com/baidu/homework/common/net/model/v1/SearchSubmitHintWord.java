/*
 * Describes a request to /search/submit/hintword keyed only by a grade id string. Its response
 * holds plain hint strings plus a list of name and search-word pairs. buildInput makes the Input,
 * getParams returns the single gradeId entry, and toString ends its string with gradeId, the only
 * key, after the pid and path. Any of these methods can be taken over by a Robust patch through
 * PatchProxy.
 */
package com.baidu.homework.common.net.model.v1;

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

public class SearchSubmitHintWord implements Serializable {
    /**
     * Both lists start empty, not null, so a fresh response can be iterated without a null check.
     */
    public List<String> hints = new ArrayList();
    public List<NHintsItem> nHints = new ArrayList();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Held as a String here, unlike the int gradeId in SearchSubmitSingle, so the map carries
         * it as text.
         */
        public String gradeId;

        private Input(String gradeId) {
            this.__aClass = SearchSubmitHintWord.class;
            this.__url = "/search/submit/hintword";
            this.__pid = "search";
            this.__method = 1;
            this.gradeId = gradeId;
        }

        public static Input buildInput(String gradeId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gradeId}, (Object) null, changeQuickRedirect, true, 18398, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18396, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("gradeId", this.gradeId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18397, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/search/submit/hintword?&gradeId=", sb);
            return app.media.RatingBundleReader.appendConverted(this.gradeId, sb);
        }
    }

    /**
     * One entry of nHints; both of its fields default to "".
     */
    public static class NHintsItem implements Serializable {
        public String name = "";
        public String searchWord = "";
    }

}
