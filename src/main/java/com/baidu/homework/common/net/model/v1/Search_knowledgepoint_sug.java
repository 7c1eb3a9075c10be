/*
 * Describes the knowledge-point search reply and builds the request for it. The outer class holds
 * the paged reply: a list of ListsItem entries and an int hasMore flag. The nested Input carries
 * the four request values content, type, pn and rn. Callers get an Input only through buildInput
 * and then read it either as a parameter map through getParams or as a path plus query string
 * through toString, and both views use the same four keys. Each Input method first asks the Robust
 * PatchProxy whether a patch takes over, and runs its own body only when no patch does.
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
 * Reply model: the fields are public and are read and written directly, with no accessors.
 */
public class Search_knowledgepoint_sug implements Serializable {

    /**
     * list集合
     * 类型: List<ListsItem>
     */
    public List<ListsItem> lists;

    /**
     * 是否有更多数据
     * 类型: int
     */
    public int hasMore;

    /**
     * Starts with an empty ArrayList and hasMore 0, so a new reply never has a null list.
     */
    public Search_knowledgepoint_sug() {
        this.lists = new ArrayList<ListsItem>();
        this.hasMore = 0;

    }

    /**
     * One knowledge point in the reply list; haveVideo is an int, not a boolean.
     */
    public static class ListsItem implements Serializable {

        /**
         * 知识点Id
         * 类型: String
         */
        public String pointId;

        /**
         * 知识点title
         * 类型: String
         */
        public String pointTitle;

        /**
         * 知识点内容
         * 类型: String
         */
        public String pointContent;

        /**
         * 是否有视频
         * 类型: int
         */
        public int haveVideo;

        /**
         * 知识点Url
         * 类型: String
         */
        public String pointDetailUrl;

        /**
         * Every string starts as "" and haveVideo as 0, so a new item has no null fields.
         */
        public ListsItem() {
            this.pointId = "";
            this.pointTitle = "";
            this.pointContent = "";
            this.haveVideo = 0;
            this.pointDetailUrl = "";

        }
    }

    /**
     * Request for the knowledge-point search. Its fields are public and mutable, and getParams and
     * toString read them at call time, so values changed after buildInput also reach both views.
     */
    public static class Input extends InputBase {

        /**
         * Static hook shared by every Input instance; each of its three methods passes it to
         * PatchProxy.proxy together with its own distinct number.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so outside this class an Input comes only from buildInput. The first four
         * assignments fix the endpoint path, the pid "search" and method code 1 for this request.
         */
        private Input(String content, String type, long pn, long rn) {
            this.__aClass = Search_knowledgepoint_sug.class;
            this.__url = "/search/submit/knowledgepointsearch";
            this.__pid = "search";
            this.__method = 1;

            this.content = content;
            this.type = type;
            this.pn = pn;
            this.rn = rn;
        }

        /**
         * 知识点搜索
         */
        public static Input buildInput(String content, String type, long pn, long rn) {
            // Static method, so no instance is passed and the static flag is true. The value array
            // and the Class array follow the parameter order and must change together with the
            // signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content, type, pn, rn}, null,
                    changeQuickRedirect, true, 18419,
                    new Class[]{String.class, String.class, long.class, long.class}, Input.class);
            // When a patch handles the call, its object is returned as it is and no new Input is
            // built.
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Each call creates a new Input; nothing is cached or reused.
            return new Input(content, type, pn, rn);
        }

        /* board类型: String */
        public String content;

        /* board类型: String */
        public String type;

        /* board类型: long */
        public long pn;

        /* board类型: long */
        public long rn;

        /**
         * Returns the request values as a map keyed by the same names that toString writes into
         * the query.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18417,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A fresh HashMap is built on every call, so changing the returned map does not touch
            // the Input. A null content or type is stored as a null value.
            HashMap<String, Object> boardParams = new HashMap<String, Object>();

            boardParams.put("content", content);

            boardParams.put("type", type);

            // pn and rn are autoboxed, so they appear in the map as Long values, not strings.
            boardParams.put("pn", pn);

            boardParams.put("rn", rn);

            return boardParams;
        }

        /* 拼接请求地址及参数 */
        @Override
        public String toString() {
            // Instance call: this and the static flag false are passed, and a patched string
            // replaces the whole body.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18418,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Built in call order: each helper call takes the value of one key followed by the
            // literal text of the next key, so values and keys alternate.
            StringBuilder builder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/search/submit/knowledgepointsearch?&content=", builder);
            PreferenceHelper.appendEncodedPart(content, "&type=", builder);
            PreferenceHelper.appendEncodedPart(type, "&pn=", builder);
            // The numbers are appended as decimal text; with pn 2 and rn 10 the string ends in
            // "&pn=2&rn=10".
            return builder.append(pn).append("&rn=").append(rn).toString();
        }

    }


}
