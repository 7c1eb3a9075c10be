/*
 * Describes the reply of the search-result browse request and builds that request to
 * /search/browse/searchresult under pid "search". The reply nests Answers (answer lists, html
 * pages, favourites and locations), WholeCorrectResult (counts and areas of a whole-page
 * correction) and ImageInfo, all created in the constructors so none of them is null on a new
 * object. Input carries twelve request values. buildInput creates it, and getParams and toString
 * expose the same twelve keys as a map or as a query string in constructor order. Every Input
 * method consults the Robust PatchProxy first and runs its own body only when no patch applies.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;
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
 * 查询子协议
 */
public class Searchsearchresult implements Serializable {

    /**
     * 答案数据
     * 类型: Answers
     */
    public Answers answers;

    /**
     * 整题批改结果
     * 类型: WholeCorrectResult
     */
    public WholeCorrectResult wholeCorrectResult;

    /**
     * 图片旋转信息
     * 类型: int
     */
    public int rotateAngle;

    /**
     * 当前结果类型
     * 类型: int
     */
    public int resultType;

    /**
     * 图片数据
     * 类型: ImageInfo
     */
    public ImageInfo imageInfo;

    /**
     * 当前结果帧的sid
     * 类型: String
     */
    public String sid;

    /**
     * 获得的学豆数
     * 类型: int
     */
    public int integralNum;

    /**
     * 学院
     * 类型: String
     */
    public String college;

    /**
     * 查询结果标识
     * 类型: int
     */
    public int searchTag;

    /**
     * Creates the three nested objects and sets every scalar, so a new reply has no null members.
     * The ImageInfo made here is the top-level Searchsearchresult.ImageInfo, not the one nested in
     * WholeCorrectResult.
     */
    public Searchsearchresult() {
        this.answers = new Answers();
        this.wholeCorrectResult = new WholeCorrectResult();
        this.rotateAngle = 0;
        this.resultType = 0;
        this.imageInfo = new ImageInfo();
        this.sid = "";
        this.integralNum = 0;
        this.college = "";
        this.searchTag = 0;

    }

    /**
     * Groups the answer data of one result. Flags such as isFavorite, encryption and gzip are ints
     * rather than booleans.
     */
    public static class Answers implements Serializable {

        /**
         * 查询结果题目数量
         * 类型: int
         */
        public int count;

        /**
         * 答案包含的tid集合
         * 类型: List<String>
         */
        public List<String> tids;

        /**
         * 答案内容
         * 类型: List<TinfoItem>
         */
        public List<TinfoItem> tinfo;

        /**
         * 收藏状态
         * 类型: int
         */
        public int isFavorite;

        /**
         * 是否加密
         * 类型: int
         */
        public int encryption;

        /**
         * 收藏ID
         * 类型: String
         */
        public String favorId;

        /**
         * 答案索引
         * 类型: List<Integer>
         */
        public List<Integer> autoAnswerIndex;

        /**
         * 收藏ID集合
         * 类型: List<String>
         */
        public List<String> favorIdList;

        /**
         * 答案相关ID集合
         * 类型: List<Object>
         */
        public List<Object> correctIdList;

        /**
         * html数据
         * 类型: List<String>
         */
        public List<String> htmls;

        /**
         * 是否原始数据gzip压缩
         * 类型: int
         */
        public int gzip;

        /**
         * 图片旋转角度
         * 类型: List<String>
         */
        public List<String> angles;

        /**
         * 定位信息
         * 类型: List<String>
         */
        public List<String> locs;

        /**
         * 定位信息
         * 类型: List<LocInfoItem>
         */
        public List<LocInfoItem> locInfo;

        /**
         * 批改页信息
         * 类型: List<String>
         */
        public List<String> mainPageInfo;

        /**
         * answers范围内的全部tid
         * 类型: List<String>
         */
        public List<String> allTids;

        /**
         * 日志扩展字段
         * 类型: String
         */
        public String logExt;

        /**
         * 端上加载的题目index
         * 类型: int
         */
        public int targetTidIndex;

        /**
         * Every list starts as an empty ArrayList and favorId and logExt as "", so code can
         * iterate or append without null checks on a new Answers.
         */
        public Answers() {
            this.count = 0;
            this.tids = new ArrayList<String>();
            this.tinfo = new ArrayList<TinfoItem>();
            this.isFavorite = 0;
            this.encryption = 0;
            this.favorId = "";
            this.autoAnswerIndex = new ArrayList<Integer>();
            this.favorIdList = new ArrayList<String>();
            // correctIdList is a List<Object>, so its elements have no fixed type and callers must
            // check before casting.
            this.correctIdList = new ArrayList<Object>();
            this.htmls = new ArrayList<String>();
            this.gzip = 0;
            this.angles = new ArrayList<String>();
            this.locs = new ArrayList<String>();
            this.locInfo = new ArrayList<LocInfoItem>();
            this.mainPageInfo = new ArrayList<String>();
            this.allTids = new ArrayList<String>();
            this.logExt = "";
            this.targetTidIndex = 0;

        }
    }

    /**
     * Summary of a whole-page correction. It has its own rotateAngle, imageInfo and resultType,
     * separate from the outer reply's fields of the same names.
     */
    public static class WholeCorrectResult implements Serializable {

        /**
         * 判对数
         * 类型: int
         */
        public int correctNum;

        /**
         * 判错数
         * 类型: int
         */
        public int errorNum;

        /**
         * 存疑数
         * 类型: int
         */
        public int doubtNum;

        /**
         * 是否口语题或填空题
         * 类型: int
         */
        public int isOralOrMulti;

        /**
         * 最大序号
         * 类型: int
         */
        public int maxSeqNo;

        /**
         * 日志字段
         * 类型: String
         */
        public String logExt;

        /**
         * 是否手写
         * 类型: int
         */
        public int hasHandWrite;

        /**
         * 课程id
         * 类型: int
         */
        public int courseId;

        /**
         * 批改结果映射
         * 类型: List<Object>
         */
        public List<OcrAreasItem> ocrAreas;

        /**
         * 图片旋转方向
         * 类型: int
         */
        public int rotateAngle;

        /**
         * 图片信息
         * 类型: ImageInfo
         */
        public ImageInfo imageInfo;

        /**
         * 当前结果类型
         * 类型: int
         */
        public int resultType;

        /**
         * 气泡类型
         * 类型: int
         */
        public int bubbleType;

        /**
         * 批改id
         * 类型: String
         */
        public String ocrMapId;

        /**
         * 批改入口的pid
         * 类型: String
         */
        public String oriPid;

        /**
         * 端上加载的题目index
         * 类型: int
         */
        public int targetTidIndex;

        /**
         * One area of the corrected picture, with the same fields (and handwriting and highlight
         * items) as an area of the correction search reply.
         */
        public static class OcrAreasItem extends Search__submit_wholecorrectsearch.OcrAreasItem {
        }

        /**
         * Sets every field to 0, "" or a new object. Inside this class the name ImageInfo resolves
         * to the nested WholeCorrectResult.ImageInfo, so the image created here has that type.
         */
        public WholeCorrectResult() {
            this.correctNum = 0;
            this.errorNum = 0;
            this.doubtNum = 0;
            this.isOralOrMulti = 0;
            this.maxSeqNo = 0;
            this.logExt = "";
            this.hasHandWrite = 0;
            this.courseId = 0;
            // Starts as an empty list of the nested OcrAreasItem type.
            this.ocrAreas = new ArrayList<OcrAreasItem>();
            this.rotateAngle = 0;
            this.imageInfo = new ImageInfo();
            this.resultType = 0;
            this.bubbleType = 0;
            this.ocrMapId = "";
            this.oriPid = "";
            this.targetTidIndex = 0;

        }

        /**
         * Nested image type with the same four fields as the top-level ImageInfo. Being a separate
         * class, it cannot be assigned where the other is expected.
         */
        public static class ImageInfo implements Serializable {

            /**
             * 图片url
             * 类型: String
             */
            public String url;

            /**
             * 图片宽度
             * 类型: int
             */
            public int width;

            /**
             * 图片高度
             * 类型: int
             */
            public int height;

            /**
             * 图片关联的pid
             * 类型: String
             */
            public String pid;

            /**
             * Strings start as "" and sizes as 0.
             */
            public ImageInfo() {
                this.url = "";
                this.width = 0;
                this.height = 0;
                this.pid = "";

            }
        }


    }

    /**
     * Top-level image type used by the outer reply's imageInfo field.
     */
    public static class ImageInfo implements Serializable {

        /**
         * 图片关联的pid
         * 类型: String
         */
        public String pid;

        /**
         * 图片url
         * 类型: String
         */
        public String url;

        /**
         * 图片宽度
         * 类型: int
         */
        public int width;

        /**
         * 图片高度
         * 类型: int
         */
        public int height;

        /**
         * Strings start as "" and sizes as 0, so a new image has no null fields.
         */
        public ImageInfo() {
            this.pid = "";
            this.url = "";
            this.width = 0;
            this.height = 0;

        }
    }

    /**
     * Request for the search result. Its fields are public and mutable, and getParams and toString
     * read them at call time.
     */
    public static class Input extends InputBase {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so outside this class an Input comes only from buildInput. It fixes the path,
         * the pid "search" and method code 1, then copies all twelve values unchanged.
         */
        private Input(String sid, String suid, String scuid, int isMultiAnswer, String extra, String college, String source, String targetTid,
                      String feSkin, int gradeId, int queryType, String abtest) {
            this.__aClass = Searchsearchresult.class;
            this.__url = "/search/browse/searchresult";
            this.__pid = "search";
            this.__method = 1;

            this.sid = sid;
            this.suid = suid;
            this.scuid = scuid;
            this.isMultiAnswer = isMultiAnswer;
            this.extra = extra;
            this.college = college;
            this.source = source;
            this.targetTid = targetTid;
            this.feSkin = feSkin;
            this.gradeId = gradeId;
            this.queryType = queryType;
            this.abtest = abtest;
        }

        /**
         * 查询子协议
         */
        public static Input buildInput(String sid, String suid, String scuid, int isMultiAnswer, String extra, String college, String source, String targetTid,
                                       String feSkin, int gradeId, int queryType, String abtest) {
            // Static method: null instance and flag true. Both twelve-entry arrays follow the
            // parameter order and must be edited together with the signature.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{sid, suid, scuid, isMultiAnswer, extra, college, source, targetTid, feSkin, gradeId,
                            queryType, abtest}, null, changeQuickRedirect, true, 18441,
                    new Class[]{String.class, String.class, String.class, int.class, String.class, String.class,
                            String.class, String.class, String.class, int.class, int.class, String.class},
                    Input.class);
            // A patched result is returned as it is, and no Input is constructed.
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Each call creates a new Input.
            return new Input(sid, suid, scuid, isMultiAnswer, extra, college, source, targetTid,
                    feSkin, gradeId, queryType, abtest);
        }

        /* board类型: String */
        public String sid;

        /* board类型: String */
        public String suid;

        /* board类型: String */
        public String scuid;

        /* board类型: int */
        public int isMultiAnswer;

        /* board类型: String */
        public String extra;

        /* board类型: String */
        public String college;

        /* board类型: String */
        public String source;

        /* board类型: String */
        public String targetTid;

        /* board类型: String */
        public String feSkin;

        /* board类型: int */
        public int gradeId;

        /* board类型: int */
        public int queryType;

        /* board类型: String */
        public String abtest;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18439,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A new HashMap is made per call. isMultiAnswer, gradeId and queryType are boxed as
            // Integer, and null strings are kept as null values.
            HashMap<String, Object> boardParams = new HashMap<String, Object>();

            boardParams.put("sid", sid);

            boardParams.put("suid", suid);

            boardParams.put("scuid", scuid);

            boardParams.put("isMultiAnswer", isMultiAnswer);

            boardParams.put("extra", extra);

            boardParams.put("college", college);

            boardParams.put("source", source);

            boardParams.put("targetTid", targetTid);

            boardParams.put("feSkin", feSkin);

            boardParams.put("gradeId", gradeId);

            boardParams.put("queryType", queryType);

            boardParams.put("abtest", abtest);

            return boardParams;
        }

        /* 拼接请求地址及参数 */
        @Override
        public String toString() {
            // Instance call with this and flag false; a patched string replaces the built query.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18440,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The query is written in constructor order; each appendEncodedPart call takes one
            // string value and the key text that follows it.
            StringBuilder builder = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/search/browse/searchresult?&sid=", builder);
            PreferenceHelper.appendEncodedPart(sid, "&suid=", builder);
            PreferenceHelper.appendEncodedPart(suid, "&scuid=", builder);
            PreferenceHelper.appendEncodedPart(scuid, "&isMultiAnswer=", builder);
            // isMultiAnswer is an int appended as decimal text, so the next key has to be added by
            // hand; with isMultiAnswer 1 the text reads "&isMultiAnswer=1&extra=".
            builder.append(isMultiAnswer);
            builder.append("&extra=");
            PreferenceHelper.appendEncodedPart(extra, "&college=", builder);
            PreferenceHelper.appendEncodedPart(college, "&source=", builder);
            PreferenceHelper.appendEncodedPart(source, "&targetTid=", builder);
            PreferenceHelper.appendEncodedPart(targetTid, "&feSkin=", builder);
            PreferenceHelper.appendEncodedPart(feSkin, "&gradeId=", builder);
            // With gradeId 5 and queryType 0 this adds "5&queryType=0&abtest=", which leaves only
            // the abtest value.
            builder.append(gradeId).append("&queryType=").append(queryType).append("&abtest=");
            // abtest is the last value, so appendConverted produces the finished string.
            return RatingBundleReader.appendConverted(abtest, builder);
        }

    }


}
