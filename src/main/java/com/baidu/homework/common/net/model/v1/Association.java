/*
 * Models the /chat/api/association reply, a list of entries each holding a word, an id and
 * highlight spans, and builds its one-parameter request under the "homeworkai" pid. buildInput
 * stores the word unchecked, getParams puts it under the key "word", and toString appends it after
 * the path and label.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Association implements java.io.Serializable {
    public List<ListItem> list = new ArrayList<>();

    public static class ListItem implements java.io.Serializable {
        public String word = "";
        public String id = "";
        public List<HighlightItem> highlight = new ArrayList<>();

        public static class HighlightItem implements java.io.Serializable {
            public String highlightText = "";
            /**
             * startIndex and endIndex are long, but String methods such as substring take int, so
             * using them on word needs a cast; nothing here checks that they fall inside word.
             */
            public long startIndex = 0;
            public long endIndex = 0;
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String word;


        public static Input buildInput(String word) {
            // Robust hotfix hook: a loaded patch may supply the result instead
            PatchProxyResult result = PatchProxy.proxy(new Object[]{word}, null, changeQuickRedirect, true, 17826,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(word);
        }

        private Input(String word) {
            __aClass = Association.class;
            __url = "/chat/api/association";
            __pid = "homeworkai";
            __method = 1;
            this.word = word;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17824,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A null word is stored as a null value, and the map is rebuilt on every call.
            HashMap<String, Object> map = new HashMap<>();
            map.put("word", word);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17825,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/chat/api/association?&word=", builder);
            // __pid and the path with its single label go through StringHelper.appendEncoded
            // first, then word and the builder go to appendConverted, whose return value is the
            // whole result.
            return RatingBundleReader.appendConverted(word, builder);
        }
    }
}
