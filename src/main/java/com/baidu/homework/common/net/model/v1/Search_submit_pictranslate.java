/*
 * Describes the picture-translation reply and builds its request to
 * /toolcenter/translate/pictranslate under pid "toolcenter". The outer class holds the reply
 * fields, with nested Picture and Toast objects created up front. The nested Input carries nine
 * request values. buildInput is the only way to get an Input; getParams and toString then expose
 * the same nine keys, one as a map and one as a query string whose keys follow the constructor's
 * parameter order. Each Input method lets the Robust PatchProxy answer first and falls back to its
 * own body only when no patch applies.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.homework.translate.model.Picture;
import com.homework.translate.model.Toast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片翻译
 */
public class Search_submit_pictranslate implements Serializable {

    /**
     * 查询sid
     * 类型: String
     */
    public String sid;

    /**
     * 图片方向
     * 类型: long
     */
    public long rotateAngle;

    /**
     * 图片返回信息
     * 类型: Picture
     */
    public Picture picture;

    /**
     * 翻译结果
     * 类型: String
     */
    public String translate;

    /**
     * 是否加密
     * 类型: boolean
     */
    public boolean isEncrypted;

    /**
     * 查询类型
     * 类型: long
     */
    public long queryType;

    /**
     * 日志字段
     * 类型: String
     */
    public String logExt;

    /**
     * toast信息
     * 类型: Toast
     */
    public Toast toast;

    /**
     * 是否加密
     * 类型: int
     */
    public int encode;

    /**
     * Fills every field and creates new Picture and Toast objects, so a fresh reply has no null
     * members. The two encryption markers start as false for the boolean isEncrypted and 0 for the
     * int encode.
     */
    public Search_submit_pictranslate() {
        this.sid = "";
        this.rotateAngle = 0;
        this.picture = new Picture();
        this.translate = "";
        this.isEncrypted = false;
        this.queryType = 0;
        this.logExt = "";
        this.toast = new Toast();
        this.encode = 0;

    }


    /**
     * Request for the picture translation. Its fields are public and mutable, and both getParams
     * and toString read them at call time, so later assignments also show up in the request.
     */
    public static class Input extends InputBase {

        /**
         * Static hook shared by all instances; each method hands it to PatchProxy.proxy with its
         * own number.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so Input objects come only from buildInput. It fixes the path, the pid
         * "toolcenter" and method code 1, then copies the nine values unchanged.
         */
        private Input(String picMD5, String referer, String transFrom, String transTo, int queryType, String presid, int
                sdkVersion, int useOriginPic, String abtest) {
            this.__aClass = Search_submit_pictranslate.class;
            this.__url = "/toolcenter/translate/pictranslate";
            this.__pid = "toolcenter";
            this.__method = 1;

            this.picMD5 = picMD5;
            this.referer = referer;
            this.transFrom = transFrom;
            this.transTo = transTo;
            this.queryType = queryType;
            this.presid = presid;
            this.sdkVersion = sdkVersion;
            this.useOriginPic = useOriginPic;
            this.abtest = abtest;
        }

        /**
         * 图片翻译
         */
        public static Input buildInput(String picMD5, String referer, String transFrom, String transTo, int
                queryType, String presid, int sdkVersion, int useOriginPic, String abtest) {
            // Static method: null instance and flag true. Both arrays list the nine arguments and
            // their types in parameter order, and any signature change has to be mirrored in them.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{picMD5, referer, transFrom, transTo, queryType, presid, sdkVersion, useOriginPic,
                            abtest}, null, changeQuickRedirect, true, 18425,
                    new Class[]{String.class, String.class, String.class, String.class, int.class, String.class,
                            int.class, int.class, String.class}, Input.class);
            // A patched result is returned as the Input, skipping the constructor.
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Each call creates a new Input; nothing is cached.
            return new Input(picMD5, referer, transFrom, transTo, queryType, presid,
                    sdkVersion, useOriginPic, abtest);
        }

        /* board类型: String */
        public String picMD5;

        /* board类型: String */
        public String referer;

        /* board类型: String */
        public String transFrom;

        /* board类型: String */
        public String transTo;

        /* board类型: int */
        public int queryType;

        /* board类型: String */
        public String presid;

        /* board类型: int */
        public int sdkVersion;

        /* board类型: int */
        public int useOriginPic;

        /* board类型: String */
        public String abtest;

        /**
         * Returns the nine request values as a map whose keys match the names used in toString.
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18423,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            }
            // A new HashMap is made per call; null strings become null values rather than being
            // dropped.
            HashMap<String, Object> boardParams = new HashMap<String, Object>();

            boardParams.put("picMD5", picMD5);

            boardParams.put("referer", referer);

            boardParams.put("transFrom", transFrom);

            boardParams.put("transTo", transTo);

            // queryType, sdkVersion and useOriginPic are autoboxed and stored as Integer, not as
            // text.
            boardParams.put("queryType", queryType);

            boardParams.put("presid", presid);

            boardParams.put("sdkVersion", sdkVersion);

            boardParams.put("useOriginPic", useOriginPic);

            boardParams.put("abtest", abtest);

            return boardParams;
        }

        /* 拼接请求地址及参数 */
        @Override
        public String toString() {
            // Instance call with this and flag false; a patched string replaces the whole query.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18424,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The query is written left to right in the constructor's parameter order; each
            // appendEncodedPart call takes one string value and the key text that follows it.
            StringBuilder builder = new StringBuilder();
            // Starts from __pid and the path, ending with the first key, picMD5.
            StringHelper.appendEncoded(__pid, "/toolcenter/translate/pictranslate?&picMD5=", builder);
            PreferenceHelper.appendEncodedPart(picMD5, "&referer=", builder);
            PreferenceHelper.appendEncodedPart(referer, "&transFrom=", builder);
            PreferenceHelper.appendEncodedPart(transFrom, "&transTo=", builder);
            PreferenceHelper.appendEncodedPart(transTo, "&queryType=", builder);
            // queryType goes in as plain decimal text, for example "2" for a queryType of 2.
            builder.append(queryType);
            // The value before this key is an int, not passed through appendEncodedPart, so the
            // "&presid=" key has to be appended on its own here.
            builder.append("&presid=");
            PreferenceHelper.appendEncodedPart(presid, "&sdkVersion=", builder);
            // With sdkVersion 3 and useOriginPic 1 this adds "3&useOriginPic=1&abtest=", so abtest
            // is the only value still to come.
            builder.append(sdkVersion).append("&useOriginPic=").append(useOriginPic).append("&abtest=");
            // abtest is the last value, so it goes through appendConverted, whose result is the
            // finished string.
            return RatingBundleReader.appendConverted(abtest, builder);
        }

    }


}
