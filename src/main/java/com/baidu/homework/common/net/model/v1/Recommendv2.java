/*
 * Models the book recommendation request to "/searchv2/searchbook/recommendv2" and its reply. The
 * reply is a list of BookListItem entries plus a list of TabItem entries, and every field has a
 * non-null default. Input carries six request strings and sets the InputBase fields once, in its
 * private constructor. getParams turns these strings into a map, and toString chains them after
 * the path in a fixed key order. Each Input method first checks the Robust PatchProxy and returns
 * early when a patch reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import app.media.RatingBundleReader;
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
 * 搜书结果推荐
 */
public class Recommendv2 implements Serializable {

    /**
     * Output: 搜书推荐列表
     */
    public List<BookListItem> bookList = new ArrayList<>();

    /**
     * Output: TAB项
     */
    public List<TabItem> tab = new ArrayList<>();



    /**
     * Numeric fields here (grade, subjectId, bookType, year, isCollected, readNumber) are long.
     * String fields default to "", so display code needs no null checks on an unfilled item.
     */
    public static class BookListItem implements Serializable {

        /**
         * Output: 图书id
         */
        public String bookId = "";

        /**
         * Output: 图书标题
         */
        public String title = "";

        /**
         * Output: 年级id
         */
        public long grade = 0;

        /**
         * Output: 学科名称
         */
        public String subject = "";

        /**
         * Output: 学科id
         */
        public long subjectId = 0;

        public String term = "";

        /**
         * Output: 版本id
         */
        public String version = "";

        /**
         * Output: 封面图片url
         */
        public String coverPage = "";

        public long bookType = 0;

        /**
         * Output: 跳转url
         */
        public String jumpUrl = "";

        public long year = 0;

        /**
         * Output: 图书收藏状态
         */
        public long isCollected = 0;

        /**
         * Output: 阅读人数
         */
        public long readNumber = 0;

        /**
         * Output: 类型策略
         */
        public String strategy = "";

        /**
         * Output: 书标签
         */
        public String label = "";

        /**
         * Output: Vip标签
         */
        public String vipLabel = "";

    }

    /**
     * id is an int, while Input.tabId carries the same label but is a String. Moving a value from
     * one to the other needs a conversion such as String.valueOf.
     */
    public static class TabItem implements Serializable {

        /**
         * Output: 主题项id
         */
        public int id = 0;

        /**
         * Output: 主题项name
         */
        public String name = "";

        /**
         * Output: 图片地址
         */
        public String icon = "";

        /**
         * Output: 角标文字
         */
        public String sub = "";

    }

    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Takes six String arguments in the same order as the fields. Because they all share one
         * type, swapping two of them (for example grade and gradeId) still compiles and silently
         * sends the wrong values.
         */
        public static Input buildInput(String grade, String gradeId, String versionId, String volume, String tabId, String fromPage) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{grade, gradeId, versionId, volume, tabId, fromPage},
                    null, changeQuickRedirect, true, 18360,
                    new Class[]{String.class, String.class, String.class, String.class, String.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Reached only when no patch handled the call.
            return new Input(grade, gradeId, versionId, volume, tabId, fromPage);
        }

        /**
         * Input: 年级
         */
        public String grade;


        /**
         * Input: 年级id
         */
        public String gradeId;


        /**
         * Input: 版本id
         */
        public String versionId;


        /**
         * Input: 册次
         */
        public String volume;


        /**
         * Input: 主题项id
         */
        public String tabId;


        /**
         * Input: 该接口被哪个页面调用
         */
        public String fromPage;


        /**
         * Copies each argument into its field without validation. The fixed InputBase settings are
         * the same for every instance: pid "search" and method 1.
         */
        private Input(String grade, String gradeId, String versionId, String volume, String tabId, String fromPage){
            __aClass = Recommendv2.class;
            __url = "/searchv2/searchbook/recommendv2";
            __pid = "search";
            __method = 1;
            this.grade = grade;

            this.gradeId = gradeId;

            this.versionId = versionId;

            this.volume = volume;

            this.tabId = tabId;

            this.fromPage = fromPage;

        }

        /**
         * Puts all six fields into a new HashMap, including nulls. The keys match the field names
         * and the query keys used in toString.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18358,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("grade" , grade);
            params.put("gradeId" , gradeId);
            params.put("versionId" , versionId);
            params.put("volume" , volume);
            params.put("tabId" , tabId);
            params.put("fromPage" , fromPage);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18359,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Each later call takes one field's value and the key that follows it: grade with
            // "&gradeId=", gradeId with "&versionId=", and so on down to tabId with "&fromPage=".
            // fromPage is last and goes to RatingBundleReader.appendConverted, whose return is the
            // result. Adding a parameter means inserting a new value/key pair in this chain.
            StringHelper.appendEncoded(__pid, "/searchv2/searchbook/recommendv2?&grade=", sb);
            PreferenceHelper.appendEncodedPart(grade, "&gradeId=", sb);
            PreferenceHelper.appendEncodedPart(gradeId, "&versionId=", sb);
            PreferenceHelper.appendEncodedPart(versionId, "&volume=", sb);
            PreferenceHelper.appendEncodedPart(volume, "&tabId=", sb);
            PreferenceHelper.appendEncodedPart(tabId, "&fromPage=", sb);
            return RatingBundleReader.appendConverted(fromPage, sb);
        }

    }

}
