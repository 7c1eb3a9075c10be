/*
 * Describes one paged sync of the user's collected dictionary words. Input.buildInput creates the
 * request from an offset and a page size. getParams turns those two numbers into request
 * parameters, and toString writes the same request as a URL string. The response is read into
 * favorList and hasMore, and each item carries a word, its id, the time it was collected and its
 * paraphrases.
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

public class DictionarySync implements Serializable {

    public static class FavorListItem implements Serializable {
        public static class ParaphraseItem implements Serializable {
            public String property = "";                  // 词性
            public String meaning = "";                   // 意思
        }

        public String wordId = "";
        public String word = "";
        /** Seconds since the epoch. */
        public long favorTime = 0L;
        /**
         * Starts as an empty list, so an item built without paraphrases iterates zero times
         * instead of throwing on null.
         */
        public List<ParaphraseItem> paraphrase = new ArrayList<ParaphraseItem>();
    }

    /** One page of the words the user collected, from offset on. */
    public List<FavorListItem> favorList = new ArrayList<FavorListItem>();
    public boolean hasMore = false;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int offset;
        public int pageSize;

        /**
         * Private, so every Input comes from buildInput, where PatchProxy gets the first chance to
         * supply one. It sets the inherited fields: the outer class as __aClass, the path, the pid
         * and method 1.
         */
        private Input(int offset, int pageSize) {
            __aClass = DictionarySync.class;
            this.offset = offset;
            this.pageSize = pageSize;
            __url = "/napi/dictionary/sync";
            __pid = "napi";
            __method = 1;
        }

        public static Input buildInput(int offset, int pageSize) {
            // PatchProxy.proxy is consulted with the boxed arguments; when its result reports
            // isSupported, that object is returned and no new Input is built.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset), new Integer(pageSize)}, null, changeQuickRedirect, true,
                    18630, new Class[]{int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(offset, pageSize);
        }

        @Override
        public Map<String, Object> getParams() {
            // The same PatchProxy check runs first, and a supported result replaces the map built
            // below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18631,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A fresh map is built on each call, so changing it does not touch this Input; for
            // offset 20 and pageSize 10 it holds offset=20 and pageSize=10.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("offset", Integer.valueOf(offset));
            params.put("pageSize", Integer.valueOf(pageSize));
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18632,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // appendEncoded receives the pid and the path with its query opening, and the numbers
            // follow as plain digits, so offset 20 and pageSize 10 end the string with
            // ?&offset=20&pageSize=10.
            StringHelper.appendEncoded(__pid, "/napi/dictionary/sync?&offset=", builder);
            builder.append(offset);
            builder.append("&pageSize=");
            builder.append(pageSize);
            return builder.toString();
        }
    }
}
