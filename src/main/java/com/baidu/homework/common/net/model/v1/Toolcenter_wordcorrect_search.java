/*
 * Models the word-correction search request and its response. Input holds picMd5, sdkVc, referer,
 * isGuide and gradeId; getParams exposes them as a map, and toString writes them into one string
 * in the same order. The outer class is the response, with image metadata, statistics, OCR areas
 * and their coordinates held in nested Serializable types that Toolcenter_wordcorrect_history also
 * reuses. Each constructor fills its fields with empty strings, zeros and fresh objects, so reads
 * on a default-built response never meet a null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Toolcenter_wordcorrect_search implements Serializable {
    /**
     * All four fields start at an empty string or zero, never null.
     */
    public static class ImageInfo implements Serializable {
        public String url;
        public String pid;
        public int width;
        public int height;

        public ImageInfo() {
            this.url = "";
            this.pid = "";
            this.width = 0;
            this.height = 0;
        }
    }

    /**
     * The three string ids start empty rather than null, and the three counters start at 0.
     */
    public static class StatisticsInfo implements Serializable {
        public int standardNum;
        public int generalNum;
        public int score;
        public String scoreName;
        public String scoreId;
        public String scoreIdV2;

        public StatisticsInfo() {
            this.standardNum = 0;
            this.generalNum = 0;
            this.score = 0;
            this.scoreName = "";
            this.scoreId = "";
            this.scoreIdV2 = "";
        }
    }

    public static class OcrAreasItem implements Serializable {
        /**
         * Eight long values, all starting at 0L, so a default Coord has every coordinate at zero.
         */
        public static class Coord implements Serializable {
            public long tlX;
            public long tlY;
            public long trX;
            public long trY;
            public long dlX;
            public long dlY;
            public long drX;
            public long drY;

            public Coord() {
                this.tlX = 0L;
                this.tlY = 0L;
                this.trX = 0L;
                this.trY = 0L;
                this.dlX = 0L;
                this.dlY = 0L;
                this.drX = 0L;
                this.drY = 0L;
            }
        }

        public String word;
        public int score;
        public int socreMark;
        public Coord coord;
        public int supportClick;
        public String isGuide;
        public long seqno;

        /**
         * coord is always allocated here, so item.coord.tlX can be read on a default-built item
         * without a null check.
         */
        public OcrAreasItem() {
            this.word = "";
            this.score = 0;
            this.socreMark = 0;
            this.coord = new Coord();
            this.supportClick = 0;
            this.isGuide = "";
            this.seqno = 0L;
        }
    }
    public String sid;
    public String isGuide;
    public int rotateAngle;
    public int queryType;
    public List<OcrAreasItem> ocrAreas;
    public StatisticsInfo statisticsInfo;
    public String queryData;
    public ImageInfo imageInfo;
    public String tips;

    /**
     * ocrAreas begins as an empty list rather than null, so iterating a response that has no areas
     * makes zero passes.
     */
    public Toolcenter_wordcorrect_search() {
        this.sid = "";
        this.isGuide = "";
        this.rotateAngle = 0;
        this.queryType = 0;
        this.ocrAreas = new ArrayList<OcrAreasItem>();
        this.statisticsInfo = new StatisticsInfo();
       
        this.queryData = "";
        this.imageInfo = new ImageInfo();
        this.tips = "";
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String picMd5;
        public long sdkVc;
        public String referer;
        public String isGuide;
        public long gradeId;

        /**
         * Private constructor; instances come only through buildInput, which lets a PatchProxy
         * result stand in.
         */
        private Input(String picMd5, long sdkVc, String referer, String isGuide, long gradeId) {
            this.picMd5 = picMd5;
         this.sdkVc = sdkVc;
         this.referer = referer;
         this.isGuide = isGuide;
         this.gradeId = gradeId;

            this.__aClass = Toolcenter_wordcorrect_search.class;
            this.__url = "/toolcenter/wordcorrect/search";
            this.__pid = "toolcenter";
            this.__method = 1;
        }
        public static Input buildInput(String picMd5, long sdkVc, String referer, String isGuide, long gradeId) {
            // The two long arguments are boxed to Long for the Object array, while the Class array
            // lists Long.TYPE so the proxy sees the primitive signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{picMd5, new Long(sdkVc), referer, isGuide, new Long(gradeId)}, null, changeQuickRedirect, true, 18568, new Class[]{String.class, Long.TYPE, String.class, String.class, Long.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(picMd5, sdkVc, referer, isGuide, gradeId);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18566, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             params.put("picMd5", picMd5);

             // sdkVc and gradeId are autoboxed to Long and are never null; the three strings may
             // be null and are stored as such.
             params.put("sdkVc", sdkVc);

             params.put("referer", referer);

             params.put("isGuide", isGuide);

             params.put("gradeId", gradeId);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18567, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Order: pid and the path ending in "picMd5=", then picMd5 handed to the helper with
            // "&sdkVc=", the raw sdkVc, the literal "&referer=", referer with "&isGuide=", isGuide
            // with "&gradeId=", and finally the raw gradeId; for sdkVc 12 and gradeId 5 the
            // numeric parts read "sdkVc=12" and "gradeId=5".
            StringBuilder request_url = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/toolcenter/wordcorrect/search?&picMd5=", request_url);
            PreferenceHelper.appendEncodedPart(this.picMd5, "&sdkVc=", request_url);
            request_url.append(this.sdkVc);
            // This key is appended directly because the value before it is a number written with
            // append, not passed to the helper that takes the following key.
            request_url.append("&referer=");
            PreferenceHelper.appendEncodedPart(this.referer, "&isGuide=", request_url);
            PreferenceHelper.appendEncodedPart(this.isGuide, "&gradeId=", request_url);
            request_url.append(this.gradeId);
            return request_url.toString();
        }
    }
}
