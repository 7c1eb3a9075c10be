/*
 * Looks up one word against the polysemy endpoint and receives its content as a single string. The
 * private constructor fixes the routing fields, so buildInput is the entry point. The word is then
 * returned by getParams and, in toString, passed with the builder to
 * RatingBundleReader.appendConverted, whose return value is the URL string. Each method tries
 * PatchProxy before its own body.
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

public class ClassicalChinesePolysemyNew implements Serializable {
    public String content = "";


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The only request parameter. It starts empty, but buildInput stores whatever it receives,
         * null included.
         */
        public String word = ""; //词语


        private Input(String word) {
            __aClass = ClassicalChinesePolysemyNew.class;
            __url = "/napi/classicalChinese/polysemynew";
            __pid = "napi";
            __method = 1;
            this.word = word;
        }

        public static Input buildInput(String word) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 17899, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(word);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17897, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Built anew on each call, holding the single key word.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("word", word);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17898, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                // The path literal ends in "word=", and the last step returns the helper's result
                // rather than url.toString(), so nothing may be appended after that call.
                StringHelper.appendEncoded(__pid, "/napi/classicalChinese/polysemynew?&word=", url);
                return RatingBundleReader.appendConverted(word, url);
            }
        }

    }

}
