/*
 * Models the textbook point-detail request and its reply. PointDetail holds the reply's
 * pointContent, which defaults to an empty string. Input holds the four request values, which
 * buildInput sets once through the private constructor. getParams puts them in a map, and toString
 * lays the same values out as a query string after the path. Like buildInput, both return
 * PatchProxy's result instead when it reports support.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PointDetail implements Serializable {
    public String pointContent = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String bookId;
        public String comeFrom;
        public int from;

        public String pointId;

        /**
         * Argument order is pointId, comeFrom, bookId, from. The fields are public, so callers can
         * still change them after construction.
         */
        private Input(String str, String str2, String str3, int i) {
            __aClass = PointDetail.class;
            this.__url = "/practice/textbook/pointdetail";
            this.__pid = "apiprac";
            this.__method = 1;
            this.pointId = str;
            this.comeFrom = str2;
            this.bookId = str3;
            this.from = i;
        }

        public static Input buildInput(String str, String str2, String str3, int i) {
            // The int is boxed into the argument array and listed as Integer.TYPE at the same
            // position in the class array.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, new Integer(i)}, null, changeQuickRedirect, true, 18283, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2, str3, i);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18281, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Keys match the field names, and strings are stored as given, null included. For
            // pointId "p1", comeFrom "c", bookId "b" and from 2, the map holds pointId=p1,
            // comeFrom=c, bookId=b and from=2, with from boxed.
            HashMap hashMap = new HashMap();
            hashMap.put("pointId", this.pointId);
            hashMap.put("comeFrom", this.comeFrom);
            hashMap.put("bookId", this.bookId);
            hashMap.put("from", Integer.valueOf(this.from));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18282, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Each appendEncodedPart call takes a value and the key that follows it. The last value,
            // from, is therefore appended on its own.
            StringHelper.appendEncoded(this.__pid, "/practice/textbook/pointdetail?&pointId=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.pointId, "&comeFrom=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.comeFrom, "&bookId=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.bookId, "&from=", stringBuilder);
            // from is an int appended as its decimal digits, so from 2 ends the string with
            // "&from=2" and -1 ends it with "&from=-1".
            return stringBuilder.append(this.from).toString();
        }
    }
}
