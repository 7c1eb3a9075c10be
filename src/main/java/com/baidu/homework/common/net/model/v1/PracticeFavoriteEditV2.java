/*
 * Models a favorite-edit request. Input carries two strings, ids and opType, and the reply holds
 * only an int status, which defaults to 0. getParams and toString give those two strings out as a
 * map and as a query string under pid "apiprac". In buildInput, getParams and toString,
 * PatchProxy's result is returned instead when it reports support.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PracticeFavoriteEditV2 implements Serializable {
    public int status = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String ids;
        public String opType;

        /**
         * ids is the first argument and opType the second. Both are strings, so the compiler does
         * not catch a swap.
         */
        private Input(String str, String str2) {
            __aClass = PracticeFavoriteEditV2.class;
            this.__url = "/practice/favorite/editv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.ids = str;
            this.opType = str2;
        }

        public static Input buildInput(String str, String str2) {
            // The two String arguments match a two-entry Class array. A new Input is built when
            // the proxy has no replacement.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 18297, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18295, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Both values are stored as given, so a null ids or opType becomes a null map value.
            HashMap hashMap = new HashMap();
            hashMap.put("ids", this.ids);
            hashMap.put("opType", this.opType);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18296, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The prefix ends in '&ids=', so the ids value comes next. The last value, opType,
            // goes to appendConverted, whose result is returned.
            StringHelper.appendEncoded(this.__pid, "/practice/favorite/editv2?&ids=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.ids, "&opType=", stringBuilder);
            return RatingBundleReader.appendConverted(this.opType, stringBuilder);
        }
    }
}
