/*
 * Holds the reply of the whole-page submit search and builds the request for it. The outer class
 * is the type that Input stores in __aClass. Its nested SearchInfo, Picture, ImageInfo and Answers
 * are Serializable holders whose constructors give every nested object and list a fresh value, so
 * a newly built reply has no null branches. The nested Input fills the InputBase fields __aClass,
 * __url, __pid and __method, plus sixteen query values, through buildInput. Its getParams turns
 * those values into a map, and its toString chains them into a query path. Each Input method first
 * asks PatchProxy for a replacement result and runs its own body only when that result is not
 * supported.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.PatchProxyResult;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSubmitWhole implements Serializable {

    public int delay = 0;

    public int resultType = 0;

    public String sid = "";

    public SearchInfo searchInfo;

    public Picture picture;

    public ImageInfo imageInfo;

    public Answers answers;

    public int videoTag = 0;

    public int rotateAngle = 0;

    public String logExt = "";

    public int haveHw = 0;

    public int searchTag = 0;

    public String validatedInfo = "";

    public int encode = 0;

    public int target = 0;

    /**
     * Creates every nested holder eagerly. The scalar fields already start at 0 or an empty string
     * from their initializers, so after this call no reference field of the reply is null.
     */
    public SearchSubmitWhole() {
        searchInfo = new SearchInfo();
        picture = new Picture();
        imageInfo = new ImageInfo();
        answers = new Answers();
    }

    public static class SearchInfo implements Serializable {

        public int subjectId = 0;
        public String subjectName = "";
    }
    public static class Picture implements Serializable {

        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
        public String content = "";
        public OcrDealInfo ocrDealInfo;

        /**
         * Reassigns the same defaults that the field initializers already gave, then adds a fresh
         * OcrDealInfo, so picture.ocrDealInfo is non-null on a new instance.
         */
        public Picture() {
            pid = "";
            width = 0;
            height = 0;
            url = "";
            content = "";
            ocrDealInfo = new OcrDealInfo();
        }

        public static class OcrDealInfo implements Serializable {

            public int isDeal = 0;
            public String cutLocs = "";
            public int isCorrect = 0;
            public int direction = 0;

            /**
             * direction is not reassigned here and keeps the 0 from its initializer.
             */
            public OcrDealInfo() {
                isDeal = 0;
                cutLocs = "";
                isCorrect = 0;
            }
        }
    }
    public static class ImageInfo implements Serializable {

        public String url = "";
        public String pid = "";
        public int width = 0;
        public int height = 0;

        public ImageInfo() {
            url = "";
            pid = "";
            width = 0;
            height = 0;
        }
    }
    public static class Answers implements Serializable {

        public int count = 0;
        public int source = 0;

        public List<String> tids;

        public List<String> mainPageInfo;

        public String commonPageInfo = "";
        public int gzip = 0;
        public int encryption = 0;

        public List<Integer> gradeIds;

        public List<String> angles;

        public List<String> locs;

        public List<LocInfoItem> locInfo;

        public List<Integer> autoAnswerIndex;


        /**
         * Gives each of the six list fields its own empty ArrayList. Callers can add to them
         * without a null check, and two Answers instances never share a list.
         */
        public Answers() {
            count = 0;
            source = 0;
            tids = new ArrayList<String>();
            mainPageInfo = new ArrayList<String>();
            commonPageInfo = "";
            gzip = 0;
            encryption = 0;
            gradeIds = new ArrayList<Integer>();
            angles = new ArrayList<String>();
            locs = new ArrayList<String>();
            locInfo = new ArrayList<LocInfoItem>();
            autoAnswerIndex = new ArrayList<Integer>();
        }
    }

    /**
     * Request side of /search/submit/whole. The constructor is private, so instances come only
     * from buildInput. guideImage is not a buildInput argument; it stays "" unless a caller sets
     * the public field afterwards.
     */
    public static class Input extends InputBase {
        @Override
        public Map<String, Object> getParams() {
            // PatchProxy gets an empty argument array, this as target and Map as the return type.
            // When its result reports isSupported, that result is returned instead of the map
            // built below.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18405, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            } else {
                // Holds all seventeen values, guideImage included, with ints autoboxed to Integer.
                // A HashMap keeps no key order and stores a null string field as a null value.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("picMD5", picMD5);
                params.put("isMultiAnswer", isMultiAnswer);
                params.put("referer", referer);
                params.put("ref", ref);
                params.put("extraMsg", extraMsg);
                params.put("gradeId", gradeId);
                params.put("imgCorrection", imgCorrection);
                params.put("sessionID", sessionID);
                params.put("feSkin", feSkin);
                params.put("queryht", queryht);
                params.put("preSid", preSid);
                params.put("upspeed", upspeed);
                params.put("dwspeed", dwspeed);
                params.put("etid", etid);
                params.put("abtest", abtest);
                params.put("refererSid", refererSid);
                params.put("guideImage", guideImage);
                return params;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18406, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                // Each step writes one value and then the label of the next key. String values go
                // through PreferenceHelper.appendEncodedPart together with that label, while int
                // values use StringBuilder.append followed by the label. For example,
                // isMultiAnswer = 1 adds 1 and then &referer= before referer is written.
                StringBuilder builder = new StringBuilder();
                // Starts from __pid, set to "aisearch" by the constructor, and a path literal that
                // already ends in the first label, picMD5=.
                StringHelper.appendEncoded(__pid, "/search/submit/whole?&picMD5=", builder);
                PreferenceHelper.appendEncodedPart(picMD5, "&isMultiAnswer=", builder);
                builder.append(isMultiAnswer);
                builder.append("&referer=");
                PreferenceHelper.appendEncodedPart(referer, "&ref=", builder);
                builder.append(ref);
                builder.append("&extraMsg=");
                PreferenceHelper.appendEncodedPart(extraMsg, "&gradeId=", builder);
                builder.append(gradeId);
                builder.append("&imgCorrection=");
                builder.append(imgCorrection);
                builder.append("&sessionID=");
                PreferenceHelper.appendEncodedPart(sessionID, "&feSkin=", builder);
                PreferenceHelper.appendEncodedPart(feSkin, "&queryht=", builder);
                PreferenceHelper.appendEncodedPart(queryht, "&preSid=", builder);
                PreferenceHelper.appendEncodedPart(preSid, "&upspeed=", builder);
                PreferenceHelper.appendEncodedPart(upspeed, "&dwspeed=", builder);
                PreferenceHelper.appendEncodedPart(dwspeed, "&etid=", builder);
                PreferenceHelper.appendEncodedPart(etid, "&abtest=", builder);
                PreferenceHelper.appendEncodedPart(abtest, "&refererSid=", builder);
                PreferenceHelper.appendEncodedPart(refererSid, "&guideImage=", builder);
                // guideImage closes the chain with no label after it. The String that
                // RatingBundleReader.appendConverted returns is the result of toString.
                return RatingBundleReader.appendConverted(guideImage, builder);
            }
        }

        public static Input buildInput(String picMD5, int isMultiAnswer, String referer, int ref, String extraMsg, int gradeId, int imgCorrection, String sessionID, String feSkin, String queryht, String preSid, String upspeed, String dwspeed, String etid, String abtest, String refererSid){
            // Primitive arguments are boxed into the Object array and listed as int.class in the
            // type array, so the proxy sees the exact signature. Target is null and the flag is
            // true because this method is static.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{picMD5, new Integer(isMultiAnswer), referer, new Integer(ref), extraMsg, new Integer(gradeId), new Integer(imgCorrection), sessionID, feSkin, queryht, preSid, upspeed, dwspeed, etid, abtest, refererSid}, null, changeQuickRedirect, true, 18407, new Class[]{String.class, int.class, String.class, int.class, String.class, int.class, int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(picMD5, isMultiAnswer, referer, ref, extraMsg, gradeId, imgCorrection, sessionID, feSkin, queryht, preSid, upspeed, dwspeed, etid, abtest, refererSid);
            }
        }
        /**
         * Sets the InputBase routing fields first, then copies the sixteen arguments one to one
         * into the public fields below.
         */
        private Input(String picMD5, int isMultiAnswer, String referer, int ref, String extraMsg, int gradeId, int imgCorrection, String sessionID, String feSkin, String queryht, String preSid, String upspeed, String dwspeed, String etid, String abtest, String refererSid){
            this.__aClass = SearchSubmitWhole.class;
            this.__url = "/search/submit/whole";
            this.__pid = "aisearch";
            this.__method = 1;
            this.picMD5 = picMD5;
            this.isMultiAnswer = isMultiAnswer;
            this.referer = referer;
            this.ref = ref;
            this.extraMsg = extraMsg;
            this.gradeId = gradeId;
            this.imgCorrection = imgCorrection;
            this.sessionID = sessionID;
            this.feSkin = feSkin;
            this.queryht = queryht;
            this.preSid = preSid;
            this.upspeed = upspeed;
            this.dwspeed = dwspeed;
            this.etid = etid;
            this.abtest = abtest;
            this.refererSid = refererSid;
        }
        public String picMD5;
        public int isMultiAnswer;
        public String referer;
        public int ref;
        public String extraMsg;
        public int gradeId;
        public int imgCorrection;
        public String sessionID;
        public String feSkin;
        public String queryht;
        public String preSid;
        public String upspeed;
        public String dwspeed;
        public String etid;
        public String abtest;
        public String refererSid;
        public String guideImage = "";

        /**
         * Static hook shared by every Input instance and passed to each PatchProxy.proxy call in
         * this class.
         */
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    }

}
