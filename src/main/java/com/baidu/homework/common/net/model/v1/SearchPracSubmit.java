/*
 * Describes a request to /practice/searchprac/submit that sends an answer list together with sid
 * and tid strings; the response carries one resultUrl. Outside the class, buildInput is the only
 * way to make an Input. getParams maps the three fields by name, and toString writes the same keys
 * after the pid and path. Each method returns a Robust patch's result instead when PatchProxy says
 * the patch applies.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SearchPracSubmit implements Serializable {
    /**
     * Starts as "" rather than null, so reading it before a response fills it gives an empty
     * string.
     */
    public String resultUrl = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String answerlist;
        public String sid;
        public String tid;

        /**
         * Sets the path, the pid "apiprac" and __method 1 in InputBase, then stores the three
         * strings exactly as given; none of them is checked for null.
         */
        private Input(String answerlist, String sid, String tid) {
            this.__aClass = SearchPracSubmit.class;
            this.__url = "/practice/searchprac/submit";
            this.__pid = "apiprac";
            this.__method = 1;
            this.answerlist = answerlist;
            this.sid = sid;
            this.tid = tid;
        }

        public static Input buildInput(String answerlist, String sid, String tid) {
            // The null receiver and true flag mark a static call, and the three String.class
            // entries match the three parameters in order.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{answerlist, sid, tid}, (Object) null, changeQuickRedirect, true, 18395, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(answerlist, sid, tid);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18393, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // A null field is stored as a null value, which HashMap accepts, so its key is still
            // present in the map.
            HashMap hashMap = new HashMap();
            hashMap.put("answerlist", this.answerlist);
            hashMap.put("sid", this.sid);
            hashMap.put("tid", this.tid);
            return hashMap;
        }

        /**
         * Same key order as getParams. Each helper call pairs a field with the next key name. tid
         * comes last, so it goes through appendConverted, which returns the finished string.
         */
        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18394, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/searchprac/submit?&answerlist=", sb);
            PreferenceHelper.appendEncodedPart(this.answerlist, "&sid=", sb);
            PreferenceHelper.appendEncodedPart(this.sid, "&tid=", sb);
            return app.media.RatingBundleReader.appendConverted(this.tid, sb);
        }
    }

}
