/*
 * Describes one request to the one-touch arithmetic exercise endpoint and the shape of its reply.
 * Input holds a grade and a book string. buildInput is the only way to create one, getParams
 * exposes both values as a map, and toString builds a full URL from AppEnvironment's base URL, the
 * path and the two values. The reply holds a list of questions and a count, with every field
 * starting at an empty or zero value.
 */
package com.dradenor.parent.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Arithonetouchexercise implements Serializable {
    public List<Question_listItem> question_list = new ArrayList();
    /**
     * Kept as received; nothing here ties it to question_list.size().
     */
    public int question_count = 0;

    public static class Question_listItem implements Serializable {
        public String tid = "";
        public String question = "";
        public String answer = "";
        public String multiAnswer = "";
        /**
         * One Integer per element as received; no length link to question or answer is enforced
         * here.
         */
        public List<Integer> strokes_num = new ArrayList();
        public int question_type = 0;
    }

    public static class Input extends InputBase {
        public static final String URL = "/parentarith/arithmetic/onetouchexercise";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String book;
        public String grade;

        /**
         * Private, so callers go through buildInput, which can also return a patched Input.
         */
        private Input(String str, String str2) {
            this.__aClass = Arithonetouchexercise.class;
            this.__url = "/parentarith/arithmetic/onetouchexercise";
            this.__pid = "zybksfxx";
            this.__method = 1;
            this.grade = str;
            this.book = str2;
        }

        public static Input buildInput(String str, String str2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 50441, new Class[]{String.class, String.class}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(str, str2);
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50439, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // The map keys match the query names used in toString.
            HashMap hashMap = new HashMap();
            hashMap.put("grade", this.grade);
            hashMap.put("book", this.book);
            return hashMap;
        }

        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50440, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(AppEnvironment.getBaseUrl());
            // After the path, the grade and the "&book=" separator are handed to
            // PreferenceHelper.appendEncodedPart, and RatingBundleReader.appendConverted adds the
            // book and returns the finished string.
            sb.append("/parentarith/arithmetic/onetouchexercise?&grade=");
            PreferenceHelper.appendEncodedPart(this.grade, "&book=", sb);
            return RatingBundleReader.appendConverted(this.book, sb);
        }
    }
}
