/*
 * Holds the response of the whole-page picture request, with two image strings, region strings,
 * per-question LocsInfo entries and ids. It also builds the request, which sends only cuid and
 * appId. buildInput creates Input through the private constructor. getParams and toString then
 * render the same two fields, as a map and as the path with its query text. Each public method
 * defers to PatchProxy when its result is supported.
 */
package com.homework.record.errors.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题录入图片
 */
public class PelriRiaImageModel implements Serializable {
    public String originImage="";
    public String highImage="";
    /**
     * Plain strings, kept apart from locsinfoList, whose entries carry a locs string together with
     * tid and question type.
     */
    public List<String> locs=new ArrayList<>();
    public List<LocsInfo> locsinfoList=new ArrayList<>();
    public String  courseId="";
    /**
     * sid is a long here, while encodeSid keeps a separate String form; CorrectPelriRiaModel has
     * only encodeSid.
     */
    public long sid=0;
    public String encodeSid="";
    public long wholePageAllHw;


    /**
     * Unlike CorrectPelriRiaModel.LocsInfo, this type has no result field. The two are
     * separate types and cannot be used in place of each other.
     */
    public static class LocsInfo implements Serializable {
        public String locs="";
        public String tid="";
        public int ocrQuestionType=-1;

    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String cuid;
        public String appId;

        /**
         * Unlike MistakeBatchAdd, appId is passed in by the caller rather than set to a constant
         * in the constructor.
         */
        private Input(String cuid, String appId) {
            this.__aClass = PelriRiaImageModel.class;
            this.__url = "/practice/mistake/picwhole";
            this.__pid = "apiprac";
            this.__method = 1;

            this.cuid = cuid;
            this.appId = appId;

        }

        public static Input buildInput(String cuid, String appId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cuid, appId},null,changeQuickRedirect,true,31411,new Class[]{String.class, String.class},Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(cuid, appId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31409,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<>();
            // Only these two keys are sent, and toString lists them in the same order, appId
            // before cuid.
            params.put("appId", this.appId);
            params.put("cuid", this.cuid);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31410,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder linkString = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/mistake/picwhole?&appId=", linkString);
            PreferenceHelper.appendEncodedPart(appId, "&cuid=", linkString);
            // cuid is the last value, so it goes through the helper that returns the finished
            // String; the preceding call was given the &cuid= key text.
            return RatingBundleReader.appendConverted(cuid, linkString);
        }
    }


}
