/*
 * Models the point-practice submission. Input gathers eight values and passes them on either as a
 * parameter map or as a query string. PointpracSubmit holds the reply fields status, resultUrl and
 * buttonType, which default to 0, "" and 0. Unlike the other Input classes here, its constructor
 * sets no __pid, and toString starts from AppEnvironment.getBaseUrl() rather than handing a pid to
 * a helper. PatchProxy can supply the result of buildInput, getParams and toString instead.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PointpracSubmit implements Serializable {
    public int status = 0;
    public String resultUrl = "";
    public int buttonType = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String answer;
        public String bookId;
        public String comeFrom;
        public int difficulty;
        public String evaluationId;
        public int from;

        public String pointId;
        public int type;

        /**
         * Arguments come in this order: pointId, answer, bookId, evaluationId, difficulty, from,
         * comeFrom, type. The ints difficulty and from sit between evaluationId and comeFrom, and
         * type comes last.
         */
        private Input(String str, String str2, String str3, String str4, int i, int i2, String str5, int i3) {
            __aClass = PointpracSubmit.class;
            this.__url = "/practice/pointprac/submit";
            this.__method = 1;
            this.pointId = str;
            this.answer = str2;
            this.bookId = str3;
            this.evaluationId = str4;
            this.difficulty = i;
            this.from = i2;
            this.comeFrom = str5;
            this.type = i3;
        }

        public static Input buildInput(String str, String str2, String str3, String str4, int i, int i2, String str5, int i3) {
            // The argument array and the class array list the eight arguments in the same order,
            // with Integer.TYPE at the three int positions.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4, new Integer(i), new Integer(i2), str5, new Integer(i3)}, null, changeQuickRedirect, true, 18287, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2, str3, str4, i, i2, str5, i3);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18284, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // All eight fields go in under their own names, with the ints boxed. HashMap keeps no
            // insertion order, so iteration order need not match these lines.
            HashMap hashMap = new HashMap();
            hashMap.put("pointId", this.pointId);
            hashMap.put("answer", this.answer);
            hashMap.put("bookId", this.bookId);
            hashMap.put("evaluationId", this.evaluationId);
            hashMap.put("difficulty", Integer.valueOf(this.difficulty));
            hashMap.put("from", Integer.valueOf(this.from));
            hashMap.put("comeFrom", this.comeFrom);
            hashMap.put("type", Integer.valueOf(this.type));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18285, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // The base URL comes first, then the path ending in '?&pointId=', so the pointId value
            // follows directly.
            stringBuilder.append(AppEnvironment.getBaseUrl());
            stringBuilder.append("/practice/pointprac/submit?&pointId=");
            PreferenceHelper.appendEncodedPart(this.pointId, "&answer=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.answer, "&bookId=", stringBuilder);
            // bookId, evaluationId and comeFrom are encoded the same way as pointId and answer.
            // The "" + int concatenations give the same digits as appending the
            // int.
            PreferenceHelper.appendEncodedPart(this.bookId, "&evaluationId=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.evaluationId, "&difficulty=", stringBuilder);
            // The two ints sit between encoded strings, so they and the keys around them are
            // appended by hand. With difficulty 3 and from 1, this line adds "3&from=1&comeFrom=".
            stringBuilder.append("" + this.difficulty).append("&from=").append("" + this.from).append("&comeFrom=");
            PreferenceHelper.appendEncodedPart(this.comeFrom, "&type=", stringBuilder);
            // type is the last value, so nothing follows it; type 0 ends the URL with "&type=0".
            return stringBuilder.append("" + this.type).toString();
        }
    }
}
