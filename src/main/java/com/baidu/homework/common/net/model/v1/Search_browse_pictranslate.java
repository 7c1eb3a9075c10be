/*
 * Holds the reply of a picture-translation record lookup and builds the request for it. The
 * reply's picture field is a com.homework.translate.model.Picture created in the constructor, and
 * rotateAngle and queryType are long. Input carries sid, queryType and sdkVersion, sent to
 * /toolcenter/translate/recorddetail. Each Input method asks PatchProxy for a result first.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Search_browse_pictranslate implements Serializable {

    public String sid = "";

    public long rotateAngle = 0;

    public com.homework.translate.model.Picture picture;

    public String translate = "";

    public boolean isEncrypted = false;

    public long queryType = 0;

    public String logExt = "";

    /**
     * Only picture needs a constructor; the other fields are set by their initializers.
     */
    public Search_browse_pictranslate() {
        picture = new com.homework.translate.model.Picture();
    }


    /**
     * Request side. buildInput takes int queryType and sdkVersion, unlike the long queryType on
     * the reply.
     */
    public static class Input extends InputBase {
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18414, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, Object>) result.result;
            } else {
                // Three entries, with the two ints boxed to Integer.
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("sid", sid);
                params.put("queryType", queryType);
                params.put("sdkVersion", sdkVersion);
                return params;
            }
        }
        @Override
        public String toString() {
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18415, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder builder = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/toolcenter/translate/recorddetail?&sid=", builder);
                PreferenceHelper.appendEncodedPart(sid, "&queryType=", builder);
                // Only sid uses the encoding helper; the two ints are appended directly. For
                // queryType 2 and sdkVersion 5, the tail after the sid value and its label is
                // 2&sdkVersion=5.
                return builder.append(queryType).append("&sdkVersion=").append(sdkVersion).toString();
            }
        }

        public static Input buildInput(String sid, int queryType, int sdkVersion){
            // Boxes the two ints and lists int.class for them. The target is null because the
            // method is static.
            PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{sid, new Integer(queryType), new Integer(sdkVersion)}, null, changeQuickRedirect, true, 18416, new Class[]{String.class, int.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(sid, queryType, sdkVersion);
            }
        }
        /**
         * Routing fields come first, with __pid as "toolcenter", then the three arguments are
         * stored unchanged.
         */
        private Input(String sid, int queryType, int sdkVersion){
            this.__aClass = Search_browse_pictranslate.class;
            this.__url = "/toolcenter/translate/recorddetail";
            this.__pid = "toolcenter";
            this.__method = 1;
            this.sid = sid;
            this.queryType = queryType;
            this.sdkVersion = sdkVersion;
        }
        public String sid;
        public int queryType;
        public int sdkVersion;

        public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    }

}
