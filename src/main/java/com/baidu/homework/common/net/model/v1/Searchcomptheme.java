/*
 * Describes the composition theme search reply and builds its request to
 * /composition/compcircle/themesearch under pid "apiugc". The reply carries a total, a boolean
 * hasMore and a list of ListItem articles. Input holds a keyword, an id and the paging pair pn and
 * rn. It is made through buildInput and read through getParams or toString, which use the same
 * four keys. Each of these Input methods first lets the Robust PatchProxy supply a patched result.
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
 * 作文主题搜索
 */
public class Searchcomptheme implements Serializable {

    /**
     * 总共多少个推荐题
     * 类型: long
     */
    public long total;

    /**
     * 是否还有更多数据
     * 类型: boolean
     */
    public boolean hasMore;

    /**
     * 题目列表
     * 类型: List<ListItem>
     */
    public List<ListItem> list;

    /**
     * total starts at 0, hasMore at false and the list empty, so a new reply has no null list.
     * Here hasMore is a boolean, while the knowledge-point reply uses an int.
     */
    public Searchcomptheme() {
        this.total = 0;
        this.hasMore = false;
        this.list = new ArrayList<ListItem>();

    }

    /**
     * One article in the result list; its own total field is separate from the outer reply's
     * total.
     */
    public static class ListItem implements Serializable {

        /**
         * 文章ID
         * 类型: long
         */
        public long id;

        /**
         * 文章cate
         * 类型: long
         */
        public long cate;

        /**
         * 文章类型
         * 类型: String
         */
        public String articleType;

        /**
         * 数量
         * 类型: long
         */
        public long total;

        /**
         * 文章标题
         * 类型: String
         */
        public String title;

        /**
         * 文章内容
         * 类型: String
         */
        public String content;

        /**
         * 文章图片
         * 类型: String
         */
        public String img;

        /**
         * Numbers start at 0 and strings at "", so a new item has no null fields.
         */
        public ListItem() {
            this.id = 0;
            this.cate = 0;
            this.articleType = "";
            this.total = 0;
            this.title = "";
            this.content = "";
            this.img = "";

        }
    }

    /**
     * Request for the theme search. Its fields are public and are read when getParams or toString
     * runs, so later changes are included.
     */
    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private constructor that fixes the path, the pid "apiugc" and method code 1. Here pn and
         * rn are int, while the knowledge-point request uses long.
         */
        private Input(String keyword, long id, int pn, int rn) {
            this.__aClass = Searchcomptheme.class;
            this.__url = "/composition/compcircle/themesearch";
            this.__pid = "apiugc";
            this.__method = 1;

            this.keyword = keyword;
            this.id = id;
            this.pn = pn;
            this.rn = rn;
        }

        /**
         * 作文主题搜索
         */
        public static Input buildInput(String keyword, long id, int pn, int rn) {
            // Static method: null instance and flag true. The Class array lists String, long, int
            // and int to match the parameters.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword, id, pn, rn}, null,
                    changeQuickRedirect, true, 18434,
                    new Class[]{String.class, long.class, int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Each call creates a new Input.
            return new Input(keyword, id, pn, rn);
        }

        /* board类型: String */
        public String keyword;

        /* board类型: long */
        public long id;

        /* board类型: int */
        public int pn;

        /* board类型: int */
        public int rn;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18432,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A new HashMap is made per call. id is boxed as a Long, pn and rn as Integer, and a
            // null keyword is stored as a null value.
            HashMap<String, Object> boardParams = new HashMap<String, Object>();

            boardParams.put("keyword", keyword);

            boardParams.put("id", id);

            boardParams.put("pn", pn);

            boardParams.put("rn", rn);

            return boardParams;
        }

        /* 拼接请求地址及参数 */
        @Override
        public String toString() {
            // Instance call with this and flag false; a patched string replaces the built query.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18433,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // Only keyword goes through appendEncodedPart; id, pn and rn are numbers appended directly.
            // With id 12, pn 0 and rn 20 the string ends in "&id=12&pn=0&rn=20".
            StringHelper.appendEncoded(__pid, "/composition/compcircle/themesearch?&keyword=", builder);
            PreferenceHelper.appendEncodedPart(keyword, "&id=", builder);
            return builder.append(id).append("&pn=").append(pn).append("&rn=").append(rn).toString();
        }

    }


}
