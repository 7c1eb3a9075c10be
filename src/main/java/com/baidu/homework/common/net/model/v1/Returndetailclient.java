/*
 * Models the "/composition/home/returndetailclient" request, keyed by a single articleId, and its
 * reply. The reply is a flat set of fields plus one nested Theme, all with non-null defaults.
 * Input is created only through buildInput, which sets the InputBase fields; getParams and
 * toString then expose articleId. Each Input method first checks the Robust PatchProxy and returns
 * early when a patch reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import app.media.RatingBundleReader;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 退款信息详情
 */
public class Returndetailclient implements Serializable {

    /**
     * Output: 文章编码
     */
    public String compId = "";

    /**
     * Output: 用户id
     */
    public String uid = "";

    /**
     * Output: 主题id
     */
    public long themeId = 0;

    /**
     * Output: 作文类型
     */
    public long type = 0;

    /**
     * Output: 订单类型
     */
    public long cate = 0;

    /**
     * Output: 题目
     */
    public String title = "";

    /**
     * Output: 年级
     */
    public String grade = "";

    /**
     * Output: 文章状态
     */
    public String articleStatus = "";

    /**
     * Output: 上传的内容
     */
    public String content = "";

    /**
     * Output: 老师的点评信息
     */
    public String teacherComment = "";

    /**
     * Output: 退款原因
     */
    public String returnReason = "";

    /**
     * Output: 题文
     */
    public Theme theme = new Theme();

    /**
     * Output: 作文类型
     */
    public String articleType = "";

    /**
     * Output: 作文字数
     */
    public long wordCnt = 0;



    /**
     * Starts as an empty Theme, so theme.themeName on an unfilled reply gives "" instead of
     * throwing.
     */
    public static class Theme implements Serializable {

        /**
         * Output: 题文类型
         */
        public long themeType = 0;

        /**
         * Output: 题目名称
         */
        public String themeName = "";

        /**
         * Output: 题目内容
         */
        public String content = "";

        /**
         * Output: 图片题目文件
         */
        public String img = "";

    }

    public static class Input extends InputBase {
        // Robust 热修复入口，补丁可拦截下列方法
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Takes a single String. A null is stored as-is and appears as a null value in getParams.
         */
        public static Input buildInput(String articleId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{articleId}, null, changeQuickRedirect, true, 18366,
                    new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(articleId);
        }

        /**
         * Input: 订单编号
         */
        public String articleId;


        private Input(String articleId){
            __aClass = Returndetailclient.class;
            __url = "/composition/home/returndetailclient";
            __pid = "apiugc";
            // Uses method value 0. Every other input in this package sets 1, so keep this value if
            // the request setup is copied.
            __method = 0;
            this.articleId = articleId;

        }

        /**
         * Returns a new one-entry map on each call.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18364,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId" , articleId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18365,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // With only one value, the path string already carries the "articleId=" key. articleId
            // then goes straight to RatingBundleReader.appendConverted, with no PreferenceHelper
            // step in between.
            StringHelper.appendEncoded(__pid, "/composition/home/returndetailclient?&articleId=", sb);
            return RatingBundleReader.appendConverted(articleId, sb);
        }

    }

}
