/*
 * Pairs a request for "/toolcenter/wordcorrect/history" with the response it maps to. The response
 * reuses the nested ImageInfo, StatisticsInfo and OcrAreasItem types of
 * Toolcenter_wordcorrect_search, so a history entry and a fresh search result share one layout,
 * plus tips and mistakeAddStat. Input carries sid and referer and exposes them both as a parameter
 * map through getParams and as a single string through toString.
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

import app.media.RatingBundleReader;

public class Toolcenter_wordcorrect_history implements Serializable {
    public String sid;
    public String isGuide;
    public int queryType;
    public int rotateAngle;
    public List<Toolcenter_wordcorrect_search.OcrAreasItem> ocrAreas;
    public String queryData;
    public Toolcenter_wordcorrect_search.StatisticsInfo statisticsInfo;
    public Toolcenter_wordcorrect_search.ImageInfo imageInfo;

    /**
     * Every reference field starts as an empty string, an empty list or a new object, and every
     * int starts at zero, so a default-built instance holds no null fields.
     */
    public Toolcenter_wordcorrect_history() {
        this.sid = "";
        this.isGuide = "";
        this.queryType = 0;
        this.rotateAngle = 0;
        this.ocrAreas = new ArrayList<Toolcenter_wordcorrect_search.OcrAreasItem>();
        this.queryData = "";
        this.statisticsInfo = new Toolcenter_wordcorrect_search.StatisticsInfo();
        this.imageInfo = new Toolcenter_wordcorrect_search.ImageInfo();
        this.tips = "";
        this.mistakeAddStat = 0;
    }
    /**
     * Assigned in the constructor above; being declared after it makes no difference, since these
     * fields have no initializers of their own.
     */
    public String tips;
    public int mistakeAddStat;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;
        public String referer;

        private Input(String sid, String referer) {
            this.sid = sid;
         this.referer = referer;

            this.__aClass = Toolcenter_wordcorrect_history.class;
            this.__url = "/toolcenter/wordcorrect/history";
            this.__pid = "toolcenter";
            this.__method = 1;
        }
        public static Input buildInput(String sid, String referer) {
            // Both strings go into the proxy argument array unchanged; if the proxy reports
            // isSupported, its Input is returned and the constructor is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, referer}, null, changeQuickRedirect, true, 18565, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sid, referer);
        }
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18563, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();

             // HashMap accepts null values, so a null sid or referer is stored as a null entry
             // rather than rejected.
             params.put("sid", sid);

             params.put("referer", referer);
            return params;
        }
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18564, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder request_url = new StringBuilder();
            // The chain keeps parameter order: each helper is given the current value together
            // with the next key, so sid is handled before "&referer=", and the last call takes
            // referer and returns the finished string.
            StringHelper.appendEncoded(this.__pid, "/toolcenter/wordcorrect/history?&sid=", request_url);
            PreferenceHelper.appendEncodedPart(this.sid, "&referer=", request_url);
            return RatingBundleReader.appendConverted(this.referer, request_url);
        }
    }
}
