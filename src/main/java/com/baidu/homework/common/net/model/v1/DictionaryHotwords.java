/*
 * Describes the hot-word response, a list of words plus a list of article entries, and the
 * parameterless request that fetches it. Input is made only through buildInput. Its constructor
 * sets the inherited fields to the hotwords path under the napi module, with DictionaryHotwords
 * named as the class to parse into. toString yields the resolved address ending in a bare ?, and
 * getParams returns an empty map because the request sends no parameters. Each Input method first
 * lets PatchProxy handle the call and returns the patched result when supported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//拉取热词
public class DictionaryHotwords implements Serializable {

    // 热词模型
    public static class WordsItem implements Serializable {
        public String word = "";               // String word 热词
    }

    // 列表模型
    public static class ArticleListItem implements Serializable {
        public String articleId = "";               // String articleId 作文ID
        /**
         * Kept as an int, unlike the boolean hasMore in the favorites response.
         */
        public int hasFavor = 0;                    // int hasFavor 是否收藏此作文
        public String url = "";                     // String url 对应的原文页H5地址
        public String title = "";                   // String title 大标题
        public String content = "";                 // String content 小标题
        public String grade = "";                   // String grade 年级
        public String theme = "";                   // String theme 试题主题
        public String wordCountDesc = "";           // String wordCountDesc 字数描述
        public int qualityFlag = 0;                 // int qualityFlag 品质控制等级
    }

    public List<WordsItem> words = new ArrayList<>();   // List<WordsItem> words 热词列表
    public List<ArticleListItem> articleList = new ArrayList<>(); // List<ArticleListItem> articleList 作文列表

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Takes no arguments, so every instance carries the same request fields.
         */
        private Input() {
            this.__aClass = DictionaryHotwords.class; //解析类
            this.__url = "/napi/dictionary/hotwords"; //接口地址
            this.__pid = "napi"; //模块映射
            this.__method = 1; //请求方式
        }


        @Override
        public String toString() {
            // A supported patch result replaces the address built below.
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15316,
                    new Class[0], String.class);
            if (methodResult.isSupported) {
                return (String) methodResult.result;
            }

            // Nothing follows the ?, which matches the empty map from getParams.
            return NetworkConfig.resolveAddress(__pid) + "/napi/dictionary/hotwords?";
        }


        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15315,
                    new Class[0], Map.class);
            if (methodResult.isSupported) {
                return (Map<String, Object>) methodResult.result;
            }

            // A new empty map on each call.
            Map<String, Object> params = new HashMap<String, Object>();
            return params;
        }

        public static Input buildInput() {
            // Static form of the proxy call, with a null target, a true flag and empty argument
            // and type arrays.
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15317,
                    new Class[0], Input.class);
            if (methodResult.isSupported) {
                return (DictionaryHotwords.Input) methodResult.result;
            }

            return new Input();
        }
    }

}
