/*
 * Holds a single-question search response: the session id, the detected subject, the picture, an
 * answer block and a set of integer flags. Every member is initialized, so a new instance has no
 * nulls. AnswerInfo holds answer id lists and TinfoItem details. SearchRecordSingleRequest carries
 * eleven query fields. getParams puts them in a map, and toString writes the same keys in the same
 * order as a query string after the address resolved for __pid, URL-encoding string fields and
 * appending numbers as they are.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResponse implements Serializable {
    public String sid = "";
    public SearchSubject searchInfo = new SearchSubject();
    public PictureDetail picture = new PictureDetail();
    public AnswerInfo answers = new AnswerInfo();
    public int videoTag = 0;
    public int rotateAngle = 0;
    public int isMultiquestions = 0;
    public String logExt = "";
    public int pvalNLabel = 0;
    public int pvalLabel = 0;
    public int haveHw = 0;
    public int searchTag = 0;
    public int delay = 0;
    public int encode = 0;
    public String validatedInfo = "";
    public int target = 0;

    public static class SearchSubject implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    public static class PictureDetail implements Serializable {
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
    }

    /**
     * Every list starts empty and every number at 0; gzip and encryption are plain ints, and this
     * class does not interpret them.
     */
    public static class AnswerInfo implements Serializable {
        public int count = 0;
        public int source = 0;
        public List<String> tids = new ArrayList<>();
        public List<TinfoItem> tinfo = new ArrayList<>();
        public List<String> mainPageInfo = new ArrayList<>();
        public String commonPageInfo = "";
        public int gzip = 0;
        public int encryption = 0;
        public List<Integer> autoAnswerIndex = new ArrayList<>();
        public List<String> allTids = new ArrayList<>();
        public List<String> favorIdList = new ArrayList<>();
    }

    /**
     * Two map keys differ from their field names, logid for logId and sessionID for sessionId;
     * toString uses the same keys, so renaming either field leaves the wire names unchanged.
     */
    public static final class SearchRecordSingleRequest extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7892,
                    new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            }
            // HashMap keeps null values, so an unset String field appears as a key mapped to null,
            // while an unset number appears as 0.
            HashMap<String, Object> result = new HashMap<>();
            result.put("logid", this.logId);
            result.put("thirdChannel", this.thirdChannel);
            result.put("userType", this.userType);
            result.put("referer", this.referer);
            result.put("gradeId", this.gradeId);
            result.put("sessionID", this.sessionId);
            result.put("etid", this.etid);
            result.put("abtest", this.abtest);
            result.put("sid", this.sid);
            result.put("source", this.source);
            result.put("queryType", this.queryType);
            return result;
        }

        /**
         * logId
         */
        public long logId;

        /**
         * 三方渠道号
         */
        public String thirdChannel;

        /**
         * 用户类型
         */
        public int userType;

        /**
         * referer
         */
        public int referer;

        /**
         * 年级id
         */
        public int gradeId;

        /**
         * sessionID
         */
        public String sessionId;

        /**
         * 试卷id
         */
        public String etid;

        /**
         * abtest
         */
        public String abtest;

        /**
         * sid
         */
        public String sid;

        /**
         * 搜索source
         */
        public String source;

        /**
         * 搜索类型
         */
        public int queryType;

        @Override
        public final String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7893,
                    new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Each key is followed by its value: numbers through append, strings through
            // appendEncodedPart, which also writes the next key. With logId 12, userType 1,
            // referer 0, gradeId 3 and queryType 2, the numeric parts read ?&logid=12,
            // &userType=1&referer=0&gradeId=3 and a final &queryType=2.
            StringBuilder result = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/search/record/single?&logid=", result);
            result.append(logId);
            result.append("&thirdChannel=");
            PreferenceHelper.appendEncodedPart(thirdChannel, "&userType=", result);
            result.append(userType);
            result.append("&referer=");
            result.append(referer);
            result.append("&gradeId=");
            result.append(gradeId);
            result.append("&sessionID=");
            PreferenceHelper.appendEncodedPart(sessionId, "&etid=", result);
            PreferenceHelper.appendEncodedPart(etid, "&abtest=", result);
            PreferenceHelper.appendEncodedPart(abtest, "&sid=", result);
            PreferenceHelper.appendEncodedPart(sid, "&source=", result);
            PreferenceHelper.appendEncodedPart(source, "&queryType=", result);
            return result.append(queryType).toString();
        }
    }
}
