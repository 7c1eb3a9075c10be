/*
 * Requests the word card for one query from the toolcenter translate path and holds the reply. The
 * reply has two parts: WordInfo, with a word's senses and pronunciations, and Translator, with
 * pairs of source and target text. Both parts start as objects with empty lists, so code reading
 * them need not check for null before a reply fills them. Input, made through buildInput, carries
 * the six request values. getParams returns them as a map, and toString writes them in the same
 * order as a query string. A supported PatchProxy result replaces each Input method body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

/**
 * The word card of one word of a translated picture: its dictionary entry (senses and
 * pronunciations) when it has one, else a machine translation.
 */
public class Search_submit_englishcard implements Serializable {

    /**
     * Dictionary entry of the word; its two lists start empty rather than null.
     */
    public static class WordInfo implements Serializable {
        public static class ParaphraseItem implements Serializable {
            /**
             * Each sense pairs a type text with its meaning text.
             */
            public String type = "";
            public String meaning = "";
        }

        public static class PronunciationItem implements Serializable {
            /** "ENG" or "USA". */
            public String type = "";
            public String phonogram = "";
            /** Audio URL. */
            public String pronun = "";
        }

        public String word = "";
        public List<ParaphraseItem> paraphrase = new ArrayList<>();
        public List<PronunciationItem> pronunciation = new ArrayList<>();
    }

    /**
     * Machine translation of the query, as a list of src and dst text pairs that starts empty.
     */
    public static class Translator implements Serializable {
        public static class ParaphraseItem implements Serializable {
            public String src = "";
            public String dst = "";
        }

        public List<ParaphraseItem> paraphrase = new ArrayList<>();
    }

    /**
     * Both parts are created up front, so wordInfo and translator are not null on a new object.
     */
    public WordInfo wordInfo = new WordInfo();
    public Translator translator = new Translator();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;
        public String query;
        public String transFrom;
        public String transTo;
        public String referer;
        public int queryType;

        /**
         * Stores the values as given, without checks, so any of the five strings may be null.
         */
        private Input(String sid, String query, String transFrom, String transTo, String referer, int queryType) {
            this.__aClass = Search_submit_englishcard.class;
            this.__url = "/toolcenter/translate/englishcard";
            this.__pid = "toolcenter";
            this.__method = 1;
            this.sid = sid;
            this.query = query;
            this.transFrom = transFrom;
            this.transTo = transTo;
            this.referer = referer;
            this.queryType = queryType;
        }

        /**
         * queryType is boxed for the argument array, and Integer.TYPE describes its int parameter.
         * Without a supported patch, the private constructor builds the Input.
         */
        public static Input buildInput(String sid, String query, String transFrom, String transTo, String referer, int queryType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, query, transFrom, transTo, referer, new Integer(queryType)}, null, changeQuickRedirect, true, 18590, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sid, query, transFrom, transTo, referer, queryType);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18591, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // queryType goes in as a boxed Integer, and null strings stay as null values. The
            // HashMap keeps no key order.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sid", sid);
            params.put("query", query);
            params.put("transFrom", transFrom);
            params.put("transTo", transTo);
            params.put("referer", referer);
            params.put("queryType", queryType);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18592, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // StringHelper starts the URL from __pid, the path and the first key. Each
            // appendEncodedPart call then gets one field and the key of the next field, so the
            // calls must stay in this order for keys and values to line up. queryType is an int
            // and is appended last as plain digits.
            StringBuilder request_url = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/toolcenter/translate/englishcard?&sid=", request_url);
            PreferenceHelper.appendEncodedPart(this.sid, "&query=", request_url);
            PreferenceHelper.appendEncodedPart(this.query, "&transFrom=", request_url);
            PreferenceHelper.appendEncodedPart(this.transFrom, "&transTo=", request_url);
            PreferenceHelper.appendEncodedPart(this.transTo, "&referer=", request_url);
            PreferenceHelper.appendEncodedPart(this.referer, "&queryType=", request_url);
            request_url.append(this.queryType);
            return request_url.toString();
        }
    }
}
