/*
 * Models the call that loads one video's full details. The response class is a flat set of fields
 * with two nested parts: a Video with play data and an SvipVideo with descriptive and ranking
 * data. Every field starts from a non-null default: empty strings, zero numbers, empty lists and
 * new nested objects. The nested Input carries the app and device parameters plus tid and
 * videoCategory. Its static buildInput factory passes these to the private constructor, which also
 * sets the inherited routing fields. getParams and toString render the parameters as a map and as
 * a query string, each after first checking whether the Robust PatchProxy reports a supported
 * patched result.
 */
package com.dradenor.sdk.player.ui.net.model.v1;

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

/**
 * All numeric fields use long, including ones that only count or flag, so any incoming number held
 * in them is read as a 64-bit value.
 */
public class Vipsearch_video_getvideoinfo implements Serializable {

    public long avatar = 0;
    /**
     * cateMark and tidTag start as empty ArrayLists, so a caller can iterate over them on a new
     * instance without a null check.
     */
    public List<String> cateMark = new ArrayList<>();
    public long courseId = 0;
    public long createTeacherId = 0;
    public long createTime = 0;
    public String encodeTid = "";
    public String encodeVideoId = "";
    public String filesize = "";
    public String freeM3u8 = "";
    public long freeTime = 0;
    public long gradeId = 0;
    public long gradeXb = 0;
    public String m3u8 = "";
    public String m3u8hls = "";
    public String mp4 = "";
    public String mp4Bucket = "";
    public long playNum = 0;
    public String poster = "";
    public long price = 0;
    public String pubKey1 = "";
    public String pubKey2 = "";
    public String pubKeyHls = "";
    public long recVideoCategory = 0;
    public long sale = 0;
    public long serviceId = 0;
    public long startat = 0;
    public long status = 0;
    public String strItemId = "";
    /**
     * The nested objects are created eagerly, so svipVideo and video are non-null on a new
     * instance and their own fields are already defaulted.
     */
    public SvipVideo svipVideo = new SvipVideo();
    public long teacherId = 0;
    public String teacherName = "";
    public String tid = "";
    public List<String> tidTag = new ArrayList<>();
    public String tips = "";
    public long updateTime = 0;
    public Video video = new Video();
    public long videoCategory = 0;
    public long videoFlag = 0;
    public long videoId = 0;
    public String videoIdRand = "";
    public String videoTag = "";
    public String videoText = "";
    public long videoTime = 0;
    public long videoType = 0;
    public String videoUrl = "";
    public long vipStatus = 0;

    public Vipsearch_video_getvideoinfo() {
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String URL = "/vipsearch/video/getvideoinfo";

        public String appId;
        public String os;
        /**
         * vc and videoCategory are longs here, while the other requests use int or String for
         * similar values.
         */
        public long vc;
        public String cuid;
        public String tid;
        public long videoCategory;

        public static Input buildInput(String appId
                , String os
                , long vc
                , String cuid
                , String tid
                , long videoCategory) {
            // The two long arguments are boxed with new Long and typed as Long.TYPE so the proxy
            // can match the primitive signature.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{appId, os, new Long(vc), cuid, tid, new Long(videoCategory)}, null, changeQuickRedirect, true, 53561, new Class[]{String.class, String.class, Long.TYPE, String.class, String.class, Long.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(appId, os, vc, cuid, tid, videoCategory);
        }

        private Input(String appId
                , String os
                , long vc
                , String cuid
                , String tid
                , long videoCategory) {
            this.__aClass = Vipsearch_video_getvideoinfo.class;
            this.__url = URL;
            this.__pid = "vip";
            // __method is 1, the same as the watch-record and packagestatus requests and unlike
            // the play-url request.
            this.__method = 1;

            this.appId = appId;
            this.os = os;
            this.vc = vc;
            this.cuid = cuid;
            this.tid = tid;
            this.videoCategory = videoCategory;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53559, new Class[0], Map.class);
            if (proxy.isSupported) return (Map) proxy.result;
            // Each call builds a new map with six keys. vc and videoCategory are stored as boxed
            // Long values, and null strings are kept as null values.
            Map<String, Object> params = new HashMap<>();
            params.put("appId", appId);
            params.put("os", os);
            params.put("vc", vc);
            params.put("cuid", cuid);
            params.put("tid", tid);
            params.put("videoCategory", videoCategory);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53560, new Class[0], String.class);
            if (proxy.isSupported) return (String) proxy.result;
            StringBuilder url = new StringBuilder();
            // The order in the string is appId, os, vc, cuid, tid, videoCategory. Each helper call
            // takes a value and the literal for the next key.
            StringHelper.appendEncoded(__pid, "/vipsearch/video/getvideoinfo?&appId=", url);
            PreferenceHelper.appendEncodedPart(appId, "&os=", url);
            PreferenceHelper.appendEncodedPart(os, "&vc=", url);
            // vc is a long and goes in unencoded. The &cuid= literal is appended by hand because
            // appendEncodedPart is not used for vc.
            url.append(vc);
            url.append("&cuid=");
            PreferenceHelper.appendEncodedPart(cuid, "&tid=", url);
            PreferenceHelper.appendEncodedPart(tid, "&videoCategory=", url);
            // The last value is a long, so it needs no helper and the builder is converted
            // directly. For videoCategory 3, the string ends with 3.
            return url.append(videoCategory).toString();
        }
    }

    /**
     * Holds the play data nested in the response. Its fields share names with the outer class,
     * such as videoUrl, videoTime, startat and videoCategory, but they are separate fields with
     * their own defaults. Here videoId is a String, whereas the outer videoId is a long.
     */
    public static class Video implements Serializable {

        public long flag = 0;
        public long playType = 0;
        public long startat = 0;
        public long videoCategory = 0;
        public String videoId = "";
        public long videoTime = 0;
        public String videoUrl = "";

        public Video() {
        }
    }

    /**
     * Holds descriptive and ranking data for the video. As in the outer class, strings default to
     * empty and numbers to 0. Here tid is a long, while the outer tid is a String.
     */
    public static class SvipVideo implements Serializable {

        public long articleCnt = 0;
        public long cid = 0;
        public String content = "";
        public long courseId = 0;
        public String cover = "";
        public long createTime = 0;
        public long difficulty = 0;
        public long duration = 0;
        public String experimentType = "";
        public long hasPoint = 0;
        public long id = 0;
        public long playNum = 0;
        public String pointId = "";
        public long rank = 0;
        public long recommendMonth = 0;
        public long recommendRank = 0;
        public String relationVideoIds = "";
        public long resourceId = 0;
        public long status = 0;
        public String subtitle = "";
        public long tabType = 0;
        public String tags = "";
        public long tid = 0;
        public String tidList = "";
        public String title = "";
        public long updateTime = 0;

        public SvipVideo() {
        }
    }
}
