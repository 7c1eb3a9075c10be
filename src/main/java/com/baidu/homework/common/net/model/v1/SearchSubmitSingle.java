/*
 * Describes the request to /search/submit/single under the pid "aisearch", which has 23
 * parameters, along with its nested response. buildInput passes its arguments to the private
 * constructor, which stores each one in the field of the same name. getParams and toString then
 * emit all 23 keys in one shared order. Adding a parameter therefore means changing the
 * constructor, both proxy arrays in buildInput, the map and the string. The response nests
 * SearchInfo, Picture and Answers, each with non-null defaults, and every method defers to a
 * Robust patch when PatchProxy reports one.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSubmitSingle implements Serializable {
    /**
     * Strings default to "" and ints to 0, and the three nested objects are created up front, so
     * reading searchInfo, picture or answers on a fresh instance never meets null.
     */
    public String sid = "";
    public SearchInfo searchInfo = new SearchInfo();
    public Picture picture = new Picture();
    public Answers answers = new Answers();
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

    /**
     * Of the 23 request fields, 14 are Strings, 8 are ints and logid is a long.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int ref;
        /**
         * The only long field: the map boxes it with Long.valueOf, and the proxy signature lists
         * it as Long.TYPE.
         */
        public long logid;
        public int bookId;
        public int isFirst;
        public String picMD5;
        public String thirdChannel;
        public String wholeExtraInfo;
        public int userType;
        public int shouldDetectMulti;
        public int referer;
        public int isNewFePage;
        public String ext;
        public String extraMsg;
        public String college;
        public int gradeId;
        public String sessionID;
        public String feSkin;
        public String aiTabStatus;
        public String upspeed;
        public String dwspeed;
        public String etid;
        public String abtest;
        public String refererSid;

        /**
         * The parameter order here, in buildInput and in its Object and Class arrays must agree
         * position by position. Swapping two adjacent Strings would still compile but would store
         * the values under the wrong keys.
         */
        private Input(int ref, long logid, int bookId, int isFirst,
                String picMD5, String thirdChannel, String wholeExtraInfo, int userType,
                int shouldDetectMulti, int referer, int isNewFePage, String ext,
                String extraMsg, String college, int gradeId,
                String sessionID, String feSkin, String aiTabStatus,
                String upspeed, String dwspeed, String etid,
                String abtest, String refererSid) {
            this.__aClass = SearchSubmitSingle.class;
            this.__url = "/search/submit/single";
            this.__pid = "aisearch";
            this.__method = 1;
            this.ref = ref;
            this.logid = logid;
            this.bookId = bookId;
            this.isFirst = isFirst;
            this.picMD5 = picMD5;
            this.thirdChannel = thirdChannel;
            this.wholeExtraInfo = wholeExtraInfo;
            this.userType = userType;
            this.shouldDetectMulti = shouldDetectMulti;
            this.referer = referer;
            this.isNewFePage = isNewFePage;
            this.ext = ext;
            this.extraMsg = extraMsg;
            this.college = college;
            this.gradeId = gradeId;
            this.sessionID = sessionID;
            this.feSkin = feSkin;
            this.aiTabStatus = aiTabStatus;
            this.upspeed = upspeed;
            this.dwspeed = dwspeed;
            this.etid = etid;
            this.abtest = abtest;
            this.refererSid = refererSid;
        }

        public static Input buildInput(int ref, long logid, int bookId, int isFirst,
                String picMD5, String thirdChannel, String wholeExtraInfo, int userType,
                int shouldDetectMulti, int referer, int isNewFePage, String ext,
                String extraMsg, String college, int gradeId,
                String sessionID, String feSkin, String aiTabStatus,
                String upspeed, String dwspeed, String etid,
                String abtest, String refererSid) {
            // Each primitive argument is boxed for the Object array, while the Class array keeps
            // the primitive types so the patch sees the exact signature. For example, logid goes
            // in as new Long(logid) and pairs with Long.TYPE.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(ref), new Long(logid), new Integer(bookId), new Integer(isFirst), picMD5, thirdChannel, wholeExtraInfo, new Integer(userType), new Integer(shouldDetectMulti), new Integer(referer), new Integer(isNewFePage), ext, extraMsg, college, new Integer(gradeId), sessionID, feSkin, aiTabStatus, upspeed, dwspeed, etid, abtest, refererSid}, (Object) null, changeQuickRedirect, true, 18401, new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(ref, logid, bookId, isFirst, picMD5, thirdChannel, wholeExtraInfo, userType, shouldDetectMulti, referer, isNewFePage, ext, extraMsg, college, gradeId, sessionID, feSkin, aiTabStatus, upspeed, dwspeed, etid, abtest, refererSid);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18399, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Puts in the same keys, in the same order, that toString writes; null String fields
            // become null values and their keys are kept.
            HashMap hashMap = new HashMap();
            hashMap.put("ref", Integer.valueOf(this.ref));
            hashMap.put("logid", Long.valueOf(this.logid));
            hashMap.put("bookId", Integer.valueOf(this.bookId));
            hashMap.put("isFirst", Integer.valueOf(this.isFirst));
            hashMap.put("picMD5", this.picMD5);
            hashMap.put("thirdChannel", this.thirdChannel);
            hashMap.put("wholeExtraInfo", this.wholeExtraInfo);
            hashMap.put("userType", Integer.valueOf(this.userType));
            hashMap.put("shouldDetectMulti", Integer.valueOf(this.shouldDetectMulti));
            hashMap.put("referer", Integer.valueOf(this.referer));
            hashMap.put("isNewFePage", Integer.valueOf(this.isNewFePage));
            hashMap.put("ext", this.ext);
            hashMap.put("extraMsg", this.extraMsg);
            hashMap.put("college", this.college);
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            hashMap.put("sessionID", this.sessionID);
            hashMap.put("feSkin", this.feSkin);
            hashMap.put("aiTabStatus", this.aiTabStatus);
            hashMap.put("upspeed", this.upspeed);
            hashMap.put("dwspeed", this.dwspeed);
            hashMap.put("etid", this.etid);
            hashMap.put("abtest", this.abtest);
            hashMap.put("refererSid", this.refererSid);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object) this, changeQuickRedirect, false, 18400, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // The first key, ref, is passed along with the path, and the int that follows it is
            // then appended directly.
            StringHelper.appendEncoded(this.__pid, "/search/submit/single?&ref=", sb);
            // With ref 3 and logid 7, the builder grows by "3&logid=7&bookId=", with each number
            // followed by the literal next key.
            sb.append(this.ref);
            sb.append("&logid=");
            sb.append(this.logid);
            sb.append("&bookId=");
            sb.append(this.bookId);
            sb.append("&isFirst=");
            sb.append(this.isFirst);
            // A String value comes next, so its key is written as a literal, and the helper then
            // appends picMD5 together with the key after it.
            sb.append("&picMD5=");
            PreferenceHelper.appendEncodedPart(this.picMD5, "&thirdChannel=", sb);
            PreferenceHelper.appendEncodedPart(this.thirdChannel, "&wholeExtraInfo=", sb);
            // The helper call for wholeExtraInfo ends with "&userType=", which is why userType
            // itself goes in by a bare append with no key before it.
            PreferenceHelper.appendEncodedPart(this.wholeExtraInfo, "&userType=", sb);
            sb.append(this.userType);
            sb.append("&shouldDetectMulti=");
            sb.append(this.shouldDetectMulti);
            sb.append("&referer=");
            sb.append(this.referer);
            sb.append("&isNewFePage=");
            sb.append(this.isNewFePage);
            // The same switch happens again: after the int isNewFePage, the key "&ext=" is written
            // as a literal and the run of String helpers begins.
            sb.append("&ext=");
            PreferenceHelper.appendEncodedPart(this.ext, "&extraMsg=", sb);
            PreferenceHelper.appendEncodedPart(this.extraMsg, "&college=", sb);
            PreferenceHelper.appendEncodedPart(this.college, "&gradeId=", sb);
            // gradeId is an int here, so it is appended raw, and "&sessionID=" opens the final run
            // of String values.
            sb.append(this.gradeId);
            sb.append("&sessionID=");
            PreferenceHelper.appendEncodedPart(this.sessionID, "&feSkin=", sb);
            PreferenceHelper.appendEncodedPart(this.feSkin, "&aiTabStatus=", sb);
            PreferenceHelper.appendEncodedPart(this.aiTabStatus, "&upspeed=", sb);
            PreferenceHelper.appendEncodedPart(this.upspeed, "&dwspeed=", sb);
            PreferenceHelper.appendEncodedPart(this.dwspeed, "&etid=", sb);
            PreferenceHelper.appendEncodedPart(this.etid, "&abtest=", sb);
            // Each helper in this run takes the current field and the key of the next one,
            // chaining from sessionID through abtest.
            PreferenceHelper.appendEncodedPart(this.abtest, "&refererSid=", sb);
            // refererSid has no following key. appendConverted writes it and returns the finished string.
            return app.media.RatingBundleReader.appendConverted(this.refererSid, sb);
        }
    }

    /**
     * Subject info for the response; subjectId is 0 and subjectName is "" until they are filled.
     */
    public static class SearchInfo implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
     * Picture info whose size fields default to 0 and whose strings default to "".
     */
    public static class Picture implements Serializable {
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
    }

    /**
     * All five lists start empty and the four ints start at 0. Nothing here ties count to the size
     * of tids or tinfo.
     */
    public static class Answers implements Serializable {
        public int count = 0;
        public int source = 0;
        public List<String> tids = new ArrayList();
        public List<TinfoItem> tinfo = new ArrayList();
        public List<String> mainPageInfo = new ArrayList();
        public String commonPageInfo = "";
        public int gzip = 0;
        public int encryption = 0;
        public List<Integer> autoAnswerIndex = new ArrayList();
        public List<Integer> gradeIds = new ArrayList();
    }

}
