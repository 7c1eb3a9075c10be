/*
 * Describes the suggestion-word reply for question search and builds its one-value request to
 * /search/submit/sug under pid "search". The reply is a single list of SugWordBean entries, each
 * holding a word and its id. Input carries only content: buildInput creates it, getParams returns
 * it under the key "content", and toString turns it into the path plus query string. Each of these
 * Input methods lets the Robust PatchProxy return a patched result first.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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
 * 题搜索平行sug推荐词
 */
public class Search_submit_sug implements Serializable {

    /**
     * sug推荐词列表
     * 类型: List<SugWordBean>
     */
    public List<SugWordBean> sugList;

    /**
     * The list starts empty, so a new reply never has a null sugList.
     */
    public Search_submit_sug() {
        this.sugList = new ArrayList<SugWordBean>();

    }

    /**
     * Has no constructor, so sugWord and sugId start as null, unlike the "" defaults of the other
     * reply items in this package.
     */
    public static class SugWordBean implements Serializable {

        /**
         * sug推荐词
         * 类型: String
         */
        public String sugWord;

        /**
         * sug推荐词id
         * 类型: String
         */
        public String sugId;


    }

    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so outside this class an Input comes only from buildInput. It fixes the path,
         * the pid "search" and method code 1.
         */
        private Input(String content) {
            this.__aClass = Search_submit_sug.class;
            this.__url = "/search/submit/sug";
            this.__pid = "search";
            this.__method = 1;

            this.content = content;
        }

        /**
         * 题搜索平行sug推荐词
         */
        public static Input buildInput(String content) {
            // Static method: null instance and flag true; the arrays hold only content and
            // String.class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 18428,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Each call returns a new Input.
            return new Input(content);
        }

        /* board类型: String */
        public String content;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18426,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A new single-entry map is built per call; a null content is kept as a null value.
            HashMap<String, Object> boardParams = new HashMap<String, Object>();

            boardParams.put("content", content);

            return boardParams;
        }

        /* 拼接请求地址及参数 */
        @Override
        public String toString() {
            // Instance call with this and flag false; a patched string is returned instead of the
            // built query.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18427,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            // Only content follows the path, so it is passed straight to appendConverted to finish
            // the string.
            StringHelper.appendEncoded(__pid, "/search/submit/sug?&content=", builder);
            return RatingBundleReader.appendConverted(content, builder);
        }

    }


}
