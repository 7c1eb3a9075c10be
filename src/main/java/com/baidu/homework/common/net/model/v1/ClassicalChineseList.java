/*
 * Describes one paged request for classical Chinese article lists and the shape of its response.
 * The constructor is private, so callers obtain an Input only through buildInput. The constructor
 * fixes the response class, path, __pid and __method, then stores the four filter and paging
 * values. Both getParams, which returns them as a fresh map, and toString, which writes them into
 * a query string in the same order, read those stored values. The response nests articles inside
 * named terms, and hasMore answers whether another page exists. Each Robust-instrumented method
 * first asks PatchProxy for a patched result and runs its own body only when none is supported.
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

/**
 * Every string and collection field starts non-null, so a ClassicalChineseList created with no
 * data has an empty terms list and hasMore false.
 */
public class ClassicalChineseList implements Serializable {
    public List<TermsItem> terms = new ArrayList<>();
    public boolean hasMore = false; //是否还有更多数据


    /**
     * Groups a list of articles under one term name; name starts as an empty string rather than
     * null.
     */
    public static class TermsItem implements Serializable {
        public String name = "";
        public List<ArticlesItem> articles = new ArrayList<>(); //文章列表


        /**
         * Article fields likewise start as empty strings and zeros. The int id and the string
         * encodeId are separate fields and are kept side by side.
         */
        public static class ArticlesItem implements Serializable {
            public String title = ""; //标题
            public int id = 0; //id
            public String encodeId = ""; //encodeId
            public int button = 0;
            public int count = 0;
            public String author = "";
            public String dynasty = "";
            public String bref = ""; //导读
            public String tag = "";

        }

    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId = 0; //年级id
        public int versionId = 0; //版本id
        public int pn = 0; //页码
        public int rn = 0; //每页条数


        /**
         * Sets the InputBase routing fields: __aClass names the class the response is read into,
         * and __url matches the path that toString writes, so the two literals must change
         * together.
         */
        private Input(int gradeId, int versionId, int pn, int rn) {
            __aClass = ClassicalChineseList.class;
            __url = "/napi/classicalChinese/list";
            __pid = "napi";
            __method = 1;
            this.gradeId = gradeId;
            this.versionId = versionId;
            this.pn = pn;
            this.rn = rn;
        }

        public static Input buildInput(int gradeId, int versionId, int pn, int rn) {
            // buildInput is static, so it passes null as the target and true, where the instance
            // methods below pass this and false. The four ints are boxed to match the Integer.TYPE
            // entries in the signature array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Integer(versionId), new Integer(pn), new Integer(rn)}, null, changeQuickRedirect, true, 17887, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(gradeId, versionId, pn, rn);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17885, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // A new map is built on every call, so a caller that changes it does not alter
                // this Input. Its keys must stay in step with the names toString writes.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("gradeId", gradeId);
                param.put("versionId", versionId);
                param.put("pn", pn);
                param.put("rn", rn);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17886, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                // The literal ends in "gradeId=", so the first value appended next lands right
                // after it; e.g. gradeId 7, versionId 2, pn 1, rn 20 end the string with
                // gradeId=7&versionId=2&pn=1&rn=20.
                StringHelper.appendEncoded(__pid, "/napi/classicalChinese/list?&gradeId=", url);
                url.append(gradeId).append("&versionId=").append(versionId).append("&pn=").append(pn).append("&rn=").append(rn);
                return url.toString();
            }
        }

    }

}
