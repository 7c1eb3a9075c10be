/*
 * Requests print data for the favorites printer. Input sends the printParams string, and the reply
 * class holds printData along with a long named encrypted. The flow matches the other request
 * models here: a factory creates Input, getParams packs the single field into a map, and toString
 * appends it to the path as a query.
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

public class Practice_favorite_printerv2 implements Serializable {
    public long encrypted = 0;
    /**
     * printData starts as an empty string and encrypted as zero, so a new reply holds empty values
     * rather than null.
     */
    public String printData = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String printParams;

        public static Input buildInput(String str) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, (Object) null, changeQuickRedirect, true, 18315, new Class[]{String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str);
        }

        private Input(String str) {
            this.__aClass = Practice_favorite_printerv2.class;
            this.__url = "/practice/favorite/printerv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.printParams = str;
        }

        /**
         * Uses the same printParams key that toString writes into the query, so the two stay
         * consistent only if both are changed together.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18313, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("printParams", this.printParams);
            return hashMap;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18314, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/favorite/printerv2?&printParams=", sb);
            return RatingBundleReader.appendConverted(this.printParams, sb);
        }
    }
}
