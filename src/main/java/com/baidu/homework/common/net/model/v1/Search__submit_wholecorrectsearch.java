/*
 * Holds the reply of the whole-page correction search and builds the request for it. The outer
 * class carries counts, ids and status flags, together with an ImageInfo, a HwStatus and a list of
 * OcrAreasItem entries. Each OcrAreasItem owns a Coord plus lists of HighlightAreaItem and
 * HandwriteItem, and each of those two item types has its own Coord. Every constructor sets
 * scalars to 0 or an empty string and creates its nested objects and lists, so a new tree has no
 * nulls. Input is built through buildInput; getParams yields a map of sixteen values and toString
 * writes them as a query path, each asking PatchProxy first.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.PatchProxyResult;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Search__submit_wholecorrectsearch implements Serializable {

    public String sid = "";

    public int queryType = 0;

    public int rotateAngle = 0;

    public String logExt = "";

    public int resultType = 0;

    public int bubbleType = 0;

    public ImageInfo imageInfo;

    public int correctNum = 0;

    public int maxSeqNo = 0;

    public int errorNum = 0;

    public int doubtNum = 0;

    public int hasHandWrite = 0;

    public int isOralOrMulti = 0;

    public int courseId = 0;

    public String ocrMapId = "";

    public String oriPid = "";

    /**
     * Starts empty. Each entry is an OcrAreasItem with its own geometry and lists.
     */
    public List<OcrAreasItem> ocrAreas;

    public int pvalStatus = 0;

    public HwStatus hwStatus;

    public String validatedInfo = "";

    public int delay = 0;

    public int encode = 0;

    public String pageId = "";

    public String pageIds = "";

    /**
     * Reassigns every initializer default and builds imageInfo, ocrAreas and hwStatus, so these
     * three references are non-null before any reader touches them.
     */
    public Search__submit_wholecorrectsearch() {
        sid = "";
        queryType = 0;
        rotateAngle = 0;
        logExt = "";
        resultType = 0;
        bubbleType = 0;
        imageInfo = new ImageInfo();
        correctNum = 0;
        maxSeqNo = 0;
        errorNum = 0;
        doubtNum = 0;
        hasHandWrite = 0;
        isOralOrMulti = 0;
        courseId = 0;
        ocrMapId = "";
        oriPid = "";
        ocrAreas = new ArrayList<OcrAreasItem>();
        pvalStatus = 0;
        hwStatus = new HwStatus();
        validatedInfo = "";
        delay = 0;
        encode = 0;
        pageId = "";
        pageIds = "";
    }

    public static class ImageInfo implements Serializable {

        public String url = "";
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String content = "";
        public ImageDealInfo imageDealInfo;

        /**
         * Creates imageDealInfo here, so imageInfo.imageDealInfo is also non-null on a fresh
         * reply.
         */
        public ImageInfo() {
            url = "";
            pid = "";
            width = 0;
            height = 0;
            content = "";
            imageDealInfo = new ImageDealInfo();
        }

        public static class ImageDealInfo implements Serializable {

            public int isDeal = 0;
            public String cutLocs = "";
            public int isCorrect = 0;
            public int direction = 0;

            /**
             * As in the other ImageDealInfo fields, direction is left to its initializer and so
             * starts at 0.
             */
            public ImageDealInfo() {
                isDeal = 0;
                cutLocs = "";
                isCorrect = 0;
            }
        }
    }
    public static class HwStatus implements Serializable {

        public int drarolioOnly = 0;

        public HwStatus() {
            drarolioOnly = 0;
        }
    }
    /**
     * One entry of ocrAreas. hasVideo, analysisTag, index, logExt and extra are not reassigned in
     * the constructor and keep their initializer values.
     */
    public static class OcrAreasItem implements Serializable {

        public int hasVideo = 0;

        public int analysisTag = 0;

        public int index = 0;

        public String logExt = "";

        public String extra = "";

        public int grapType = 0;

        public int supportClick = 0;

        public int qType = 0;

        public int seqno = 0;

        public int isBubble = 0;

        public int result = 0;

        public String tid = "";

        public int have_hw = 0;

        public int cbtype = 0;

        public int id = 0;

        public int errPos = 0;

        public Coord coord;

        public List<HighlightAreaItem> highlightArea;

        public List<HandwriteItem> handwrite;

        public int status = 0;

        public String commentMark = "";

        public String info = "";

        /**
         * Creates coord and both lists fresh for each item, so no two items share a Coord or a
         * list.
         */
        public OcrAreasItem() {
            grapType = 0;
            supportClick = 0;
            qType = 0;
            seqno = 0;
            isBubble = 0;
            result = 0;
            tid = "";
            have_hw = 0;
            cbtype = 0;
            id = 0;
            errPos = 0;
            coord = new Coord();
            highlightArea = new ArrayList<HighlightAreaItem>();
            handwrite = new ArrayList<HandwriteItem>();
            status = 0;
            commentMark = "";
            info = "";
        }

        /**
         * Eight ints forming four x/y pairs, with the tl, dl, tr and dr prefixes. This is
         * OcrAreasItem.Coord, a type distinct from the Coord classes nested in HandwriteItem and
         * HighlightAreaItem. Values cannot be assigned across these types; each field has to be
         * copied.
         */
        public static class Coord implements Serializable {

            public int tlX = 0;
            public int tlY = 0;
            public int dlX = 0;
            public int dlY = 0;
            public int trX = 0;
            public int trY = 0;
            public int drX = 0;
            public int drY = 0;

            public Coord() {
                tlX = 0;
                tlY = 0;
                dlX = 0;
                dlY = 0;
                trX = 0;
                trY = 0;
                drX = 0;
                drY = 0;
            }
        }
        public static class HandwriteItem implements Serializable {

            /**
             * Resolves to HandwriteItem.Coord, the class nested below, which shadows
             * OcrAreasItem.Coord inside this class.
             */
            public Coord coord;

            public int type = 0;

            public int grapType = 0;

            public HandwriteItem() {
                coord = new Coord();
                type = 0;
                grapType = 0;
            }

            /**
             * Same eight fields as the other Coord classes but a separate type, so code that reads
             * handwrite coordinates needs this exact type.
             */
            public static class Coord implements Serializable {

                public int tlX = 0;
                public int tlY = 0;
                public int dlX = 0;
                public int dlY = 0;
                public int trX = 0;
                public int trY = 0;
                public int drX = 0;
                public int drY = 0;

                public Coord() {
                    tlX = 0;
                    tlY = 0;
                    dlX = 0;
                    dlY = 0;
                    trX = 0;
                    trY = 0;
                    drX = 0;
                    drY = 0;
                }
            }
        }
        public static class HighlightAreaItem implements Serializable {

            /**
             * Resolves to HighlightAreaItem.Coord, the class nested below, not to
             * OcrAreasItem.Coord.
             */
            public Coord coord;

            public int grapType = 0;

            public HighlightAreaItem() {
                coord = new Coord();
                grapType = 0;
            }

            public static class Coord implements Serializable {

                public int tlX = 0;
                public int tlY = 0;
                public int dlX = 0;
                public int dlY = 0;
                public int trX = 0;
                public int trY = 0;
                public int drX = 0;
                public int drY = 0;

                public Coord() {
                    tlX = 0;
                    tlY = 0;
                    dlX = 0;
                    dlY = 0;
                    trX = 0;
                    trY = 0;
                    drX = 0;
                    drY = 0;
                }
            }
        }
    }

    /**
     * Request side of /search/submit/wholecorrectsearch. Here logId and imgCorrection are long and
     * referer is an int, so the types differ from the same names in the other request classes.
     */
    public static class Input extends InputBase {
        @Override
        public Map<String, Object> getParams() {
            // When the PatchProxy result reports isSupported, its cast result is returned and no
            // map is built.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18408, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            } else {
                // Puts in all sixteen fields, with ints boxed to Integer and longs to Long. Key
                // order is not kept by the HashMap.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("ref", ref);
                params.put("logId", logId);
                params.put("angle", angle);
                params.put("picMD5", picMD5);
                params.put("isGuide", isGuide);
                params.put("isOptimize", isOptimize);
                params.put("sid", sid);
                params.put("isDebug", isDebug);
                params.put("referer", referer);
                params.put("gradeId", gradeId);
                params.put("multiId", multiId);
                params.put("imgCorrection", imgCorrection);
                params.put("sessionID", sessionID);
                params.put("upspeed", upspeed);
                params.put("dwspeed", dwspeed);
                params.put("abtest", abtest);
                return params;
            }
        }
        /**
         * The first label sits in the path literal. Int and long values are appended directly with
         * their next label. Strings go through StringHelper.appendEncoded with the label that follows
         * them. abtest is last and has no label after it.
         */
        @Override
        public String toString() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18409, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                // After the prefix call, plain appends write numbers and labels in turn. For
                // example, ref = 3 and logId = 42 add 3&logId=42&angle= before angle is written.
                StringBuilder builder = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/search/submit/wholecorrectsearch?&ref=", builder);
                builder.append(ref);
                builder.append("&logId=");
                builder.append(logId);
                builder.append("&angle=");
                builder.append(angle);
                builder.append("&picMD5=");
                // picMD5 is a String, so it goes through PreferenceHelper.appendEncodedPart, which
                // also receives the next label, &isGuide=.
                PreferenceHelper.appendEncodedPart(picMD5, "&isGuide=", builder);
                builder.append(isGuide);
                builder.append("&isOptimize=");
                builder.append(isOptimize);
                builder.append("&sid=");
                PreferenceHelper.appendEncodedPart(sid, "&isDebug=", builder);
                builder.append(isDebug);
                builder.append("&referer=");
                // referer is an int in this class, so it is appended as a number without the
                // encoding helper.
                builder.append(referer);
                builder.append("&gradeId=");
                builder.append(gradeId);
                builder.append("&multiId=");
                // multiId is the one String between the numeric gradeId and imgCorrection, so it
                // takes the helper with the &imgCorrection= label.
                PreferenceHelper.appendEncodedPart(multiId, "&imgCorrection=", builder);
                builder.append(imgCorrection);
                builder.append("&sessionID=");
                PreferenceHelper.appendEncodedPart(sessionID, "&upspeed=", builder);
                PreferenceHelper.appendEncodedPart(upspeed, "&dwspeed=", builder);
                PreferenceHelper.appendEncodedPart(dwspeed, "&abtest=", builder);
                // abtest is last and has no label after it. The String returned by
                // RatingBundleReader.appendConverted becomes the toString result.
                return RatingBundleReader.appendConverted(abtest, builder);
            }
        }

        public static Input buildInput(int ref, long logId, int angle, String picMD5, int isGuide, int isOptimize, String sid, int isDebug, int referer, int gradeId, String multiId, long imgCorrection, String sessionID, String upspeed, String dwspeed, String abtest){
            // Long arguments are boxed as Long and listed as long.class, and int arguments as
            // Integer and int.class. The order of both arrays must match the parameter list
            // exactly.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{new Integer(ref), new Long(logId), new Integer(angle), picMD5, new Integer(isGuide), new Integer(isOptimize), sid, new Integer(isDebug), new Integer(referer), new Integer(gradeId), multiId, new Long(imgCorrection), sessionID, upspeed, dwspeed, abtest}, null, changeQuickRedirect, true, 18410, new Class[]{int.class, long.class, int.class, String.class, int.class, int.class, String.class, int.class, int.class, int.class, String.class, long.class, String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(ref, logId, angle, picMD5, isGuide, isOptimize, sid, isDebug, referer, gradeId, multiId, imgCorrection, sessionID, upspeed, dwspeed, abtest);
            }
        }
        /**
         * Sets the routing fields, with __pid as "search", then copies each argument into the
         * same-named field.
         */
        private Input(int ref, long logId, int angle, String picMD5, int isGuide, int isOptimize, String sid, int isDebug, int referer, int gradeId, String multiId, long imgCorrection, String sessionID, String upspeed, String dwspeed, String abtest){
            this.__aClass = Search__submit_wholecorrectsearch.class;
            this.__url = "/search/submit/wholecorrectsearch";
            this.__pid = "search";
            this.__method = 1;
            this.ref = ref;
            this.logId = logId;
            this.angle = angle;
            this.picMD5 = picMD5;
            this.isGuide = isGuide;
            this.isOptimize = isOptimize;
            this.sid = sid;
            this.isDebug = isDebug;
            this.referer = referer;
            this.gradeId = gradeId;
            this.multiId = multiId;
            this.imgCorrection = imgCorrection;
            this.sessionID = sessionID;
            this.upspeed = upspeed;
            this.dwspeed = dwspeed;
            this.abtest = abtest;
        }
        public int ref;
        public long logId;
        public int angle;
        public String picMD5;
        public int isGuide;
        public int isOptimize;
        public String sid;
        public int isDebug;
        public int referer;
        public int gradeId;
        public String multiId;
        public long imgCorrection;
        public String sessionID;
        public String upspeed;
        public String dwspeed;
        public String abtest;

        /**
         * Static hook shared by all instances and read by every PatchProxy.proxy call in this
         * Input.
         */
        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    }

}
