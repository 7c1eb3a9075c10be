/*
 * Builds a request for a ranked AI-search list from a grade id, and holds the reply shape as lists
 * of ListItem, each with its own RankListItem entries. Input offers its data two ways: getParams
 * returns a map and toString returns a query string. Both, and buildInput, first hand the call to
 * the Robust patch proxy and run their own body only when no patch takes it.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Aisearchtop implements Serializable {
    /**
     * The list starts empty and checked starts as an empty string, so a new instance has no null
     * fields.
     */
    public List<ListItem> list = new ArrayList<>();
    public String checked = "";

    public static class Input extends InputBase {
        // Set by the Robust hotfix framework when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;
        public long gradeId;
        /**
         * Private, so code outside the class must go through buildInput, where a patch may supply
         * the instance instead.
         */
        private Input(long gradeId) {
            __aClass = Aisearchtop.class;
            __url = "/chat/api/aisearchrank";
            __pid = "homeworkai";
            __method = 1;
            this.gradeId = gradeId;
        }

        public static Input buildInput(long gradeId) {
            // This is a static method, so the target is null and the static flag is true. The long
            // is boxed because the proxy takes an Object[]. If isSupported is set, the patched
            // Input is returned and the constructor below is skipped.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Long(gradeId)}, null,
                    Input.changeQuickRedirect, true, 17803,
                    new Class[]{long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17801,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            // A new map is built on each call, with gradeId autoboxed to Long; gradeId 7 gives the
            // single entry gradeId to 7L.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("gradeId", gradeId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[0], this,
                    Input.changeQuickRedirect, false, 17802,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder sb = new StringBuilder();
            // The helper gets the pid, the path with its first key, and the builder. gradeId is
            // then appended raw as decimal digits, so 7 adds "7".
            com.baidu.homework.activity.search.newsearchv3.model.StringHelper.appendEncoded(__pid, "/chat/api/aisearchrank?&gradeId=", sb);
            sb.append(gradeId);
            return sb.toString();
        }
    }

    public static class ListItem implements Serializable {
        public String name = "";
        public String type = "";
        public String tagIconUrl = "";
        public long style = 0;
        public List<RankListItem> rankList = new ArrayList<>();

        public static class RankListItem implements Serializable {
            public String pre = "";
            public String content = "";
            public String prompt = "";
            public String targetUrl = "";
            public String tagIconUrl = "";
        }
    }
}
