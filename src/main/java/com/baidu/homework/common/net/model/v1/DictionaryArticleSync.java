/*
 * Describes one page of the synced list of favorited dictionary articles and the request that
 * fetches it. Input is created only through buildInput and carries the page number pn and page
 * size rn. Its constructor fills the inherited __aClass, __url, __pid and __method fields, with
 * DictionaryArticleSync named as the class to parse into. toString and getParams expose the same
 * two values, as a query string and as a map. Each Input method first offers its call to
 * PatchProxy and returns the patched result when one is supported.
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

// 同步收藏字典作文
public class DictionaryArticleSync implements Serializable {
    
    // 列表模型
    public static class FavorListItem implements Serializable {
        public String articleId = "";               // String articleId 文档Id
        public int favorTime = 0;                   // int favorTime 收藏时间
        public String url = "";                     // String url 对应的原文页H5地址
        public String title = "";                   // String title 大标题
        public String content = "";                 // String content 小标题
        public String grade = "";                   // String grade 年级
        public String theme = "";                   // String theme 试题主题
        public String wordCountDesc = "";           // String wordCountDesc 文本字数
        public int qualityFlag = 0;                 // int qualityFlag 品质控制等级
    }
    
    public int total = 0;                            // int total 总共多少条收藏
    public boolean hasMore = false;                  // boolean hasMore 当前是否有更多数据
    public List<FavorListItem> favorList = new ArrayList<>();// List<FavorListItem> favorList 作文列表
    
    public static class Input extends InputBase {
        /**
         * Shared by every Input method and passed to PatchProxy on each call; nothing in this
         * class assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        
        public int pn;                            // int pn 请求的页面
        public int rn;                            // int rn 每页数量
        /**
         * Private, so other classes can only get an Input from buildInput.
         */
        private Input(int pn, int rn) { 
            this.__aClass = DictionaryArticleSync.class; //解析类 
            this.__url = "/napi/dictionary/articlesync"; //接口地址 
            this.__pid = "napi"; //模块映射 
            this.__method = 1; //请求方式 
            this.pn = pn;
            this.rn = rn;
        }


        @Override
        public String toString() {
            // When PatchProxy reports the call as supported, its result replaces the whole body
            // below.
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15304,
                    new Class[0], String.class);
            if (methodResult.isSupported) {
                return (String) methodResult.result;
            } 

            // Joins the host resolved for the napi module to the path and page values, so pn=2 and
            // rn=20 give an address ending in articlesync?&pn=2&rn=20.
            return NetworkConfig.resolveAddress(__pid) + "/napi/dictionary/articlesync?&pn=" + pn
                    + "&rn=" + rn;
        }
        

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15303,
                    new Class[0], Map.class);
            if (methodResult.isSupported) {
                return (Map<String, Object>) methodResult.result;
            } 

            // Holds the same pn and rn as toString, boxed as Integer, in a new map on each call.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("pn", pn);
            params.put("rn", rn);
            return params;
        }

        public static Input buildInput(int pn,int rn) { 
            // Static form of the proxy call: the target is null and the flag is true, and the two
            // ints are boxed and their types listed so a patch can match this signature.
            PatchProxyResult methodResult = PatchProxy.proxy(new Object[]{new Integer(pn), new Integer(rn)}, null,
                    changeQuickRedirect, true, 15305, new Class[]{int.class, int.class}, Input.class);
            if (methodResult.isSupported) {
                return (DictionaryArticleSync.Input) methodResult.result;
            } 

            return new Input(pn, rn);
        } 
    }
    
}
