/*
 * Models a practice feedback submission. PracticeFeedbackprac itself has no reply fields. Input
 * carries seven values, five strings and two ints, and gives them out as a map through getParams
 * and as a query string through toString under pid "apiprac". String values go to helpers together
 * with the key that follows them, while the ints are appended directly. PatchProxy may supply the
 * result of buildInput, getParams or toString instead.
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

public class PracticeFeedbackprac implements Serializable {
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String content;
        public String paperId;
        public int paperType;
        public String source;
        public String tid;
        public String type;
        public int isLookup;

        /**
         * Arguments come in this order: tid, type, source, isLookup, paperType, paperId, content.
         * This differs from the field declaration order, and the two ints sit between source and
         * paperId.
         */
        private Input(String str, String str2, String str3, int i, int i2, String str4, String str5) {
            __aClass = PracticeFeedbackprac.class;
            this.__url = "/practice/ajax/feedbackprac";
            this.__pid = "apiprac";
            this.__method = 1;
            this.tid = str;
            this.type = str2;
            this.source = str3;
            this.isLookup = i;
            this.paperType = i2;
            this.paperId = str4;
            this.content = str5;
        }

        public static Input buildInput(String str, String str2, String str3, int i, int i2, String str4, String str5) {
            // Both arrays have seven entries, with Integer.TYPE in the fourth and fifth places for
            // isLookup and paperType.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, new Integer(i), new Integer(i2), str4, str5}, null, changeQuickRedirect, true, 18303, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2, str3, i, i2, str4, str5);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18301, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // All seven values go in under their field names. isLookup and paperType are boxed,
            // and strings are stored as given.
            HashMap hashMap = new HashMap();
            hashMap.put("tid", this.tid);
            hashMap.put("type", this.type);
            hashMap.put("source", this.source);
            hashMap.put("isLookup", Integer.valueOf(this.isLookup));
            hashMap.put("paperType", Integer.valueOf(this.paperType));
            hashMap.put("paperId", this.paperId);
            hashMap.put("content", this.content);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18302, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder stringBuilder = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/ajax/feedbackprac?&tid=", stringBuilder);
            // Each appendEncodedPart call takes a value and the key that follows it.
            PreferenceHelper.appendEncodedPart(this.tid, "&type=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.type, "&source=", stringBuilder);
            PreferenceHelper.appendEncodedPart(this.source, "&isLookup=", stringBuilder);
            // isLookup and paperType are ints, so they are appended directly instead of going
            // through appendEncodedPart.
            stringBuilder.append(this.isLookup);
            // With isLookup 1 and paperType 2, these lines add "1&paperType=2&paperId=". The
            // paperId key is appended by hand because the int before it did not go through a
            // helper.
            stringBuilder.append("&paperType=");
            stringBuilder.append(this.paperType);
            stringBuilder.append("&paperId=");
            PreferenceHelper.appendEncodedPart(this.paperId, "&content=", stringBuilder);
            return RatingBundleReader.appendConverted(this.content, stringBuilder);
        }
    }
}
