/*
 * Models one call to the "/search/submit/recsidsearch" endpoint and the reply it returns. The
 * outer class, with its nested SearchInfo, Picture and Answers parts, holds the response fields,
 * each set to a non-null default. Input carries the three request strings. buildInput is the only
 * way to create an Input; it fills the InputBase fields __aClass, __url, __pid and __method.
 * getParams exposes the values as a map, and toString chains them after the path. Each Input
 * method first calls the Robust PatchProxy and returns the patched result whenever isSupported is
 * set.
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
 * 言表搜索题目接口
 */
public class RecSidSearch implements Serializable {

    /**
     * Output: 唯一识别的Id，由于唯一标识一次搜题
     */
    public String sid = "";

    /**
     * Nested parts start as empty objects rather than null. Code that reads searchInfo.subjectId
     * or picture.width on an unfilled result gets 0 instead of a NullPointerException.
     */
    public SearchInfo searchInfo = new SearchInfo();

    public Picture picture = new Picture();

    public Answers answers = new Answers();

    /**
     * Output: 本次搜索言表对应的sid
     */
    public String recSid = "";



    public static class SearchInfo implements Serializable {

        /**
         * Output: 学科id
         */
        public int subjectId = 0;

        /**
         * Output: 学科名称
         */
        public String subjectName = "";

    }

    public static class Picture implements Serializable {

        /**
         * Output: 图像id
         */
        public String pid = "";

        /**
         * Output: 图像宽度
         */
        public int width = 0;

        /**
         * Output: 图像高度
         */
        public int height = 0;

    }

    public static class Answers implements Serializable {

        public int count = 0;

        public int source = 0;

        /**
         * Output: 答案id
         */
        public List<String> tids = new ArrayList<>();

        /**
         * Output: 答案加密方式
         */
        public int encryption = 0;

        /**
         * Output: 答案html
         */
        public List<String> htmls = new ArrayList<>();

        /**
         * Output: 是否使用gzip压缩
         */
        public int gzip = 0;

        /**
         * Starts as an empty list, like the other lists in Answers, so a loop over an unfilled
         * answer runs zero times.
         */
        public List<Integer> gradeIds = new ArrayList<>();

        /**
         * Output: 答案页面主页信息
         */
        public List<String> mainPageInfo = new ArrayList<>();

    }

    /**
     * The constructor is private, so buildInput is the only way to get an instance from outside
     * this class.
     */
    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The three arguments are stored without checks, so a null here reaches getParams and
         * toString unchanged.
         */
        public static Input buildInput(String recSid, String tid, String skipNum) {
            // Passes null as the instance because this method is static. The number 18354 differs
            // from the ones passed by getParams and toString in this class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{recSid, tid, skipNum}, null, changeQuickRedirect,
                    true, 18354, new Class[]{String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(recSid, tid, skipNum);
        }

        /**
         * Input: 言表识别的标志
         */
        public String recSid;


        /**
         * Input: 目标id
         */
        public String tid;


        /**
         * Input: 跳过次数
         */
        public String skipNum;


        private Input(String recSid, String tid, String skipNum){
            // These four fields live in InputBase. Setting them here ties every instance to
            // RecSidSearch, this endpoint path, the "search" pid and method value 1.
            __aClass = RecSidSearch.class;
            __url = "/search/submit/recsidsearch";
            __pid = "search";
            __method = 1;
            this.recSid = recSid;

            this.tid = tid;

            this.skipNum = skipNum;

        }

        /**
         * A new map is built on each call, so a caller may change it without touching this input.
         * The keys are spelled exactly as in toString.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18352,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("recSid" , recSid);
            params.put("tid" , tid);
            params.put("skipNum" , skipNum);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18353,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Keys and values are chained in pairs. Each later call takes the previous field's
            // value together with the next key prefix, so recSid goes with "&tid=" and tid with
            // "&skipNum=". The last value, skipNum, goes to RatingBundleReader.appendConverted,
            // and its return is the result. If a key is moved, its value must move with it.
            StringHelper.appendEncoded(__pid, "/search/submit/recsidsearch?&recSid=", sb);
            PreferenceHelper.appendEncodedPart(recSid, "&tid=", sb);
            PreferenceHelper.appendEncodedPart(tid, "&skipNum=", sb);
            return RatingBundleReader.appendConverted(skipNum, sb);
        }

    }

}
