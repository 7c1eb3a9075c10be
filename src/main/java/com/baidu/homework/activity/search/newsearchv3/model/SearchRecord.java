/*
 * Models a search correction result as plain serializable data and builds the request that asks
 * for it. SearchRecord and its nested types hold answers, picture, subject and statistics, and
 * every field is preset to 0, false, an empty string, a new object or an empty list, so a freshly
 * constructed record has no null members. SubmitCorrectRequest gathers the submit parameters:
 * buildInput fills a new instance, getParams turns its fields into a key/value map, and toString
 * prints the same values as a query string. Each of those three methods first calls
 * PatchProxy.proxy and returns its result instead when it reports isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.model;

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

/**
 * Root of the record; the nested types group its parts and are each Serializable, because
 * serializing the record also serializes every object it references and a non-serializable member
 * would make that fail.
 */
public class SearchRecord implements Serializable {
    public AnswerInfo answers = new AnswerInfo();
    public int delay = 0;
    public int encode = 0;
    public int hasHandWrite = 0;
    public int haveHw = 0;
    public int isOralOrMulti = 0;
    public String logExt = "";
    public int maxSeqNo = 0;
    public PictureInfo picture = new PictureInfo();
    public String pageId = "";
    public String pageIds = "";
    public int queryType = 0;
    public int rotateAngle = 0;
    public SearchSubject searchInfo = new SearchSubject();
    public String sid = "";
    public StaticInfo staticInfo = new StaticInfo();
    public int targetTidIndex = 0;
    public String validatedInfo = "";
    public int videoTag = 0;
    public int isComposition = 0;

    /**
     * Each list starts as its own empty ArrayList, so callers can iterate or add to a fresh
     * record's lists without a null check and two fresh records never share a list.
     */
    public static class AnswerInfo implements Serializable {
        public String commonPageInfo = "";
        public String reasonData = "";
        public int gzip = 0;
        public List<String> tids = new ArrayList();
        public List<String> mainPageInfo = new ArrayList();
        public int encryption = 0;
        public List<AnswerItem> locInfo = new ArrayList();
        public boolean showAiTab = false;
        public List<String> allTids = new ArrayList();
        public List<String> favorIdList = new ArrayList();

        /**
         * Element type of locInfo; its highlightArea list also starts empty, and all its ints
         * start at 0 and its strings at empty.
         */
        public static class AnswerItem implements Serializable {
            public int grapType = 0;
            public List<HighlightArea> highlightArea = new ArrayList();
            public int haveHw = 0;
            public int id = 0;
            public String locs = "";
            public String logExt = "";
            public int supportClick = 0;
            public int tag = 0;
            public String tid = "";
            public int videoTag = 0;
            public int qType = 0;
            public int index = 0;
            public int status = 0;
            public int seqno = 0;
            public int result = 0;
            public int errPos = 0;

            /**
             * Element type of AnswerItem.highlightArea, carrying its own grapType, locs and qType
             * beside those of the enclosing item.
             */
            public static class HighlightArea implements Serializable {
                public int grapType = 0;
                public String locs = "";
                public int qType = 0;
            }
        }
    }

    /**
     * The ocrDealInfo object is created with the picture, so picture.ocrDealInfo can be read on a
     * fresh record without a null check.
     */
    public static class PictureInfo implements Serializable {
        public String content = "";
        public OcrDealInfo ocrDealInfo = new OcrDealInfo();
        public String pid = "";
        public String url = "";
        public int width = 0;
        public int height = 0;

        public static class OcrDealInfo implements Serializable {
            public int isDeal = 0;
            public String cutLocs = "";
            public int isCorrect = 0;
            public int direction = 0;
        }
    }

    public static class SearchSubject implements Serializable {
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
     * Three counters start at 0, and text is created with the object so text.html and text.subHtml
     * start as empty strings.
     */
    public static class StaticInfo implements Serializable {
        public int correctNum = 0;
        public int errorNum = 0;
        public int doubtNum = 0;
        public StaticText text = new StaticText();

        public static class StaticText implements Serializable {
            public String html = "";
            public String subHtml = "";
        }
    }

    /**
     * Obtain instances through buildInput: it alone sets the routing fields __aClass, __url, __pid
     * and __method, which nothing else in this class assigns.
     */
    public static final class SubmitCorrectRequest extends InputBase {
        /**
         * Passed to each PatchProxy.proxy call below; when that call reports isSupported, its
         * result replaces the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int ref;
        public String picMD5;
        public int isGuide;
        public int isOptimize;
        public String sid;
        public int isDebug;
        public int referer;
        public int gradeId;
        public String multiId;
        public long multiCount;
        public long imgCorrection;
        public String sessionID;
        /**
         * Sent under the lowercase keys upspeed and dwspeed, as abTest is sent under abtest;
         * renaming these fields does not change the keys in getParams or toString.
         */
        public String upSpeed;
        public String dwSpeed;
        public String abTest;
        public long firstActTime;
        /**
         * No buildInput parameter sets this; to send another value, assign it on the returned
         * request before getParams or toString runs.
         */
        public String guideImage;

        /**
         * Copies each of the sixteen arguments into the field of the same name. The proxied Object
         * array and Class array must stay the same length and order, seventeen entries each, with
         * every value matching its type entry; adding or moving a parameter means editing both
         * arrays, and null is passed as the receiver because the method is static.
         */
        public static SubmitCorrectRequest buildInput(int ref, String picMD5, int isGuide, int isOptimize, String sid,
                int isDebug, int referer, int gradeId, String multiId, long multiCount, long imgCorrection,
                String sessionID, String upSpeed, String dwSpeed, String abTest, long firstActTime) {
            // The second proxied argument is the angle, which is always 0
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(ref), new Integer(0), picMD5,
                    new Integer(isGuide), new Integer(isOptimize), sid, new Integer(isDebug), new Integer(referer),
                    new Integer(gradeId), multiId, new Long(multiCount), new Long(imgCorrection), sessionID, upSpeed,
                    dwSpeed, abTest, new Long(firstActTime)}, null, changeQuickRedirect, true, 7900,
                    new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class,
                            Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE, Long.TYPE, String.class,
                            String.class, String.class, String.class, Long.TYPE}, SubmitCorrectRequest.class);
            // When the proxy handles the call, its result is returned as it is and no request is
            // built here.
            if (proxy.isSupported) {
                return (SubmitCorrectRequest) proxy.result;
            }
            // Arguments are stored as given: a null string stays null, appears as a null value in
            // the HashMap from getParams, and prints as the text null in toString.
            SubmitCorrectRequest request = new SubmitCorrectRequest();
            // These routing values fix the endpoint: SearchRecord.class as __aClass, the submit
            // path as __url, aisearch as __pid and 1 as __method; toString later resolves its
            // address from this same __pid.
            request.__aClass = SearchRecord.class;
            request.__url = "/search/submit/correct";
            request.__pid = "aisearch";
            request.__method = 1;
            // guideImage has no parameter, so every request built here starts with it empty.
            request.guideImage = "";
            request.ref = ref;
            request.picMD5 = picMD5;
            request.isGuide = isGuide;
            request.isOptimize = isOptimize;
            request.sid = sid;
            request.isDebug = isDebug;
            request.referer = referer;
            request.gradeId = gradeId;
            request.multiId = multiId;
            request.multiCount = multiCount;
            request.imgCorrection = imgCorrection;
            request.sessionID = sessionID;
            request.upSpeed = upSpeed;
            request.dwSpeed = dwSpeed;
            request.abTest = abTest;
            request.firstActTime = firstActTime;
            return request;
        }

        /**
         * Builds a new HashMap on every call, so key order is not fixed and changing the returned
         * map leaves the request's fields untouched.
         */
        @Override // com.baidu.homework.common.net.model.v1.common.InputBase
        public final Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7898, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            HashMap hashMap = new HashMap();
            // putPair stores ref under ref and the constant 0 under angle; with ref 3 the map
            // gains ref=3 and angle=0, and because angle is not a field no request can send
            // another value.
            SearchParamUtils.putPair(this.ref, hashMap, "ref", 0, "angle");
            hashMap.put("picMD5", this.picMD5);
            hashMap.put("isGuide", Integer.valueOf(this.isGuide));
            hashMap.put("isOptimize", Integer.valueOf(this.isOptimize));
            hashMap.put("sid", this.sid);
            hashMap.put("isDebug", Integer.valueOf(this.isDebug));
            hashMap.put("referer", Integer.valueOf(this.referer));
            hashMap.put("gradeId", Integer.valueOf(this.gradeId));
            hashMap.put("multiId", this.multiId);
            hashMap.put("multiCount", Long.valueOf(this.multiCount));
            hashMap.put("imgCorrection", Long.valueOf(this.imgCorrection));
            hashMap.put("sessionID", this.sessionID);
            // These three keys are lowercase while the fields are camel case, and toString uses
            // the same lowercase keys, so the two methods stay in step.
            hashMap.put("upspeed", this.upSpeed);
            hashMap.put("dwspeed", this.dwSpeed);
            hashMap.put("abtest", this.abTest);
            hashMap.put("firstActTime", Long.valueOf(this.firstActTime));
            hashMap.put("guideImage", this.guideImage);
            return hashMap;
        }

        @Override
        public final String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7899, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Debug form, not URL-encoded. With __pid "aisearch", ref 3 and picMD5 "ab" it starts
            // "<aisearch address>/search/submit/correct?&ref=3&angle=0&picMD5=ab&isGuide=". Null strings
            // print as "null".
            StringBuilder sb = new StringBuilder();
            // The address comes from NetworkConfig.resolveAddress on __pid; the path and keys
            // after it mirror getParams in order.
            sb.append(NetworkConfig.resolveAddress(this.__pid));
            sb.append("/search/submit/correct?&ref=");
            sb.append(this.ref);
            // Angle is literal text here, matching the constant 0 that getParams puts under angle.
            sb.append("&angle=0&picMD5=");
            sb.append(this.picMD5);
            sb.append("&isGuide=");
            sb.append(this.isGuide);
            sb.append("&isOptimize=");
            sb.append(this.isOptimize);
            sb.append("&sid=");
            sb.append(this.sid);
            sb.append("&isDebug=");
            sb.append(this.isDebug);
            sb.append("&referer=");
            sb.append(this.referer);
            sb.append("&gradeId=");
            sb.append(this.gradeId);
            sb.append("&multiId=");
            sb.append(this.multiId);
            sb.append("&multiCount=");
            sb.append(this.multiCount);
            sb.append("&imgCorrection=");
            sb.append(this.imgCorrection);
            sb.append("&sessionID=");
            sb.append(this.sessionID);
            sb.append("&upspeed=");
            sb.append(this.upSpeed);
            sb.append("&dwspeed=");
            sb.append(this.dwSpeed);
            sb.append("&abtest=");
            sb.append(this.abTest);
            sb.append("&firstActTime=");
            sb.append(this.firstActTime);
            sb.append("&guideImage=");
            sb.append(this.guideImage);
            return sb.toString();
        }
    }
}
