/*
 * Describes a request to the web practice test paper endpoint with two strings, param and
 * platform, and a response holding a single content string. buildInput hands both strings to a
 * private constructor that fixes the path, the pid and a __method of 0. getParams returns both
 * strings by key, and toString writes them after the path, param first. Each of the three Input
 * methods checks PatchProxy before running its own body.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Practice_webprac_testpaper implements Serializable {

    public static class Input extends InputBase {
        /**
         * Shared by buildInput, getParams and toString, which pass ids 18336, 18334 and 18335 with
         * it. An isSupported result replaces the method's own work.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(String param, String platform) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{param, platform}, null, changeQuickRedirect, true, 18336, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(param, platform);
        }

        /**
         * Both strings are stored without checks, and the fields stay public, so they can be
         * changed after building.
         */
        private Input(String param,String platform) {
            this.__aClass = Practice_webprac_testpaper.class;
            this.__url = "/practice/webprac/testpaper";
            this.__pid = "apiprac";
            this.__method = 0;
            this.param = param;
            this.platform = platform;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18334, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new map per call, with keys matching the toString labels. Null strings become null
            // values.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("param", param);
            params.put("platform", platform);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18335, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // param is written together with the "&platform=" label. platform is then passed to
            // appendConverted, which returns the finished string.
            StringHelper.appendEncoded(__pid, "/practice/webprac/testpaper?&param=", sb);
            PreferenceHelper.appendEncodedPart(param, "&platform=", sb);
            return RatingBundleReader.appendConverted(platform, sb);
        }
        
        public String param;
        public String platform;
    }
    
    /**
     * Starts as an empty string rather than null.
     */
    public String content = "";
}
