/*
 * Describes the "/composition/home/returnsubmitclient" request; the outer class declares no
 * response fields. Input holds three strings and one long, set once through buildInput. getParams
 * returns them as a map, with articleType boxed, and toString chains them after the path. Each
 * Input method checks the Robust PatchProxy first and returns the patched result when isSupported
 * is set.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交点评
 */
public class Returnsubmitclient implements Serializable {


    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The proxy takes an Object array, so the long is wrapped in a Long here. long.class keeps
         * the declared primitive type in the parameter-type array.
         */
        public static Input buildInput(String articleId, String title, String content, long articleType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId, title, content, new Long(articleType)},
                    null, changeQuickRedirect, true, 18372,
                    new Class[]{String.class, String.class, String.class, long.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(articleId, title, content, articleType);
        }

        /**
         * Input: 订单编号
         */
        public String articleId;


        /**
         * Input: 订单标题
         */
        public String title;


        /**
         * Input: 内容详情
         */
        public String content;


        /**
         * Input: 文章类型
         */
        public long articleType;


        /**
         * Stores all four values unchecked; pid "apiugc" and method value 1 are fixed for every
         * instance.
         */
        private Input(String articleId, String title, String content, long articleType){
            __aClass = Returnsubmitclient.class;
            __url = "/composition/home/returnsubmitclient";
            __pid = "apiugc";
            __method = 1;
            this.articleId = articleId;

            this.title = title;

            this.content = content;

            this.articleType = articleType;

        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18370,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId" , articleId);
            params.put("title" , title);
            params.put("content" , content);
            // articleType goes into the map as an autoboxed Long, unlike the other three values,
            // which are Strings (or null).
            params.put("articleType" , articleType);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18371,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/composition/home/returnsubmitclient?&articleId=", sb);
            PreferenceHelper.appendEncodedPart(articleId, "&title=", sb);
            PreferenceHelper.appendEncodedPart(title, "&content=", sb);
            PreferenceHelper.appendEncodedPart(content, "&articleType=", sb);
            // The final long is appended with StringBuilder.append, without the helper calls used
            // for the string fields. For example, articleType 3 ends the string with
            // "&articleType=3".
            return sb.append(articleType).toString();
        }

    }

}
