/*
 * Holds a whole-page search result. It has the same core fields as SearchResponse and adds OCR
 * picture data with its processing info, a second image record, and the angles, locs and
 * LocInfoItem lists. SearchRecordWholeRequest carries ten query fields. getParams maps them under
 * their exact field names, and toString writes them in the same order after the address resolved
 * for __pid. Every member starts initialized, so a new instance has no nulls.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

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

public class SearchResultV22 implements Serializable {
    public String sid = "";
    public SearchResultSubject searchInfo = new SearchResultSubject();
    public OcrPicture picture = new OcrPicture();
    public ImageInfo2 imageInfo = new ImageInfo2();
    public AnswerDetail answers = new AnswerDetail();
    public int resultType = 0;
    public int videoTag = 0;
    public int rotateAngle = 0;
    public String logExt = "";
    public int haveHw = 0;
    public int searchTag = 0;
    public int delay = 0;
    public int encode = 0;
    public String validatedInfo = "";
    public int target = 0;

    public static class SearchResultSubject implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
     * Adds the OCR text content and an OcrDealInfo to the pid, size and url fields; the four int
     * flags in OcrDealInfo all start at 0.
     */
    public static class OcrPicture implements Serializable {
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
        public String content = "";
        public OcrDealInfo ocrDealInfo = new OcrDealInfo();

        public static class OcrDealInfo implements Serializable {
            public int isDeal = 0;
            public String cutLocs = "";
            public int isCorrect = 0;
            public int direction = 0;
        }
    }

    public static class ImageInfo2 implements Serializable {
        public String url = "";
        public String pid = "";
        public int width = 0;
        public int height = 0;
    }

    /**
     * Compared with SearchResponse.AnswerInfo, this adds angles, locs and locInfo and has no tinfo
     * list; nothing here ties the sizes of these lists together.
     */
    public static class AnswerDetail implements Serializable {
        public int count = 0;
        public int source = 0;
        public List<String> tids = new ArrayList<>();
        public List<String> mainPageInfo = new ArrayList<>();
        public String commonPageInfo = "";
        public int gzip = 0;
        public int encryption = 0;
        public List<String> angles = new ArrayList<>();
        public List<String> locs = new ArrayList<>();
        public List<LocInfoItem> locInfo = new ArrayList<>();
        public List<Integer> autoAnswerIndex = new ArrayList<>();
        public List<String> allTids = new ArrayList<>();
        public List<String> favorIdList = new ArrayList<>();
    }

    /**
     * Unlike SearchRecordSingleRequest, referer is a String here, so toString URL-encodes it
     * instead of appending a number.
     */
    public static final class SearchRecordWholeRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7895,
                    new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            }
            // HashMap keeps null values, so an unset String field appears as a key mapped to null,
            // while the ints isMultiAnswer, gradeId and queryType default to 0.
            HashMap<String, Object> result = new HashMap<>();
            result.put("isMultiAnswer", this.isMultiAnswer);
            result.put("referer", this.referer);
            result.put("extraMsg", this.extraMsg);
            result.put("gradeId", this.gradeId);
            result.put("feSkin", this.feSkin);
            result.put("etid", this.etid);
            result.put("abtest", this.abtest);
            result.put("sid", this.sid);
            result.put("source", this.source);
            result.put("queryType", this.queryType);
            return result;
        }

        /**
         * 是否是多答案
         */
        public int isMultiAnswer;

        /**
         * referer
         */
        public String referer;

        /**
         * extraMsg
         */
        public String extraMsg;

        /**
         * 年级
         */
        public int gradeId;

        /**
         * feSkin
         */
        public String feSkin;

        /**
         * 试卷id
         */
        public String etid;

        /**
         * abTest
         */
        public String abtest;

        /**
         * sid
         */
        public String sid;

        /**
         * 查询来源
         */
        public String source;

        /**
         * 搜索类型
         */
        public int queryType;

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7896,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // With isMultiAnswer 1, gradeId 5 and queryType 2, the numeric parts read
            // ?&isMultiAnswer=1, &gradeId=5 and a final &queryType=2. Each string in between is
            // URL-encoded and followed by the next key.
            StringBuilder result = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/search/record/whole?&isMultiAnswer=", result);
            result.append(isMultiAnswer);
            result.append("&referer=");
            PreferenceHelper.appendEncodedPart(referer, "&extraMsg=", result);
            PreferenceHelper.appendEncodedPart(extraMsg, "&gradeId=", result);
            result.append(gradeId);
            result.append("&feSkin=");
            PreferenceHelper.appendEncodedPart(feSkin, "&etid=", result);
            PreferenceHelper.appendEncodedPart(etid, "&abtest=", result);
            PreferenceHelper.appendEncodedPart(abtest, "&sid=", result);
            PreferenceHelper.appendEncodedPart(sid, "&source=", result);
            PreferenceHelper.appendEncodedPart(source, "&queryType=", result);
            return result.append(queryType).toString();
        }
    }
}
