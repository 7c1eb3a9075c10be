/*
 * Uploads a scanned code string together with a pid value; the response class declares no fields.
 * An Input is created only through buildInput, which stores both strings. getParams returns them
 * as a two-entry map, while toString writes them after the base URL and path. Unlike the other
 * request models here, the constructor sets no __pid. Each method consults PatchProxy before its
 * own body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.ServerConfig;
import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * CodeUpload has no fields of its own and serves only as the __aClass for the response.
 */
public class CodeUpload implements Serializable {

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String code = "";
        /**
         * pid is an ordinary request parameter sent under the key "pid"; it is separate from the
         * InputBase __pid.
         */
        public String pid = "";


        private Input(String code, String pid) {
            __aClass = CodeUpload.class;
            // No __pid is assigned here, only __aClass, __url and __method 1.
            __url = "/napi/ajax/scancodeupload";
            __method = 1;
            this.code = code;
            this.pid = pid;
        }

        public static Input buildInput(String code, String pid) {
            // Both arguments are strings, so the argument array holds them unboxed; the call is
            // static, hence the null target and true flag.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code, pid}, null, changeQuickRedirect, true, 17910, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(code, pid);
            }
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17908, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Two keys, code and pid, matching the names toString writes; a new map is built
                // per call.
                Map<String, Object> param = new HashMap<String, Object>();

                param.put("code", code);
                param.put("pid", pid);

                return param;
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17909, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder url = new StringBuilder();
                // Unlike its siblings, this request takes its prefix straight from
                // ServerConfig.getBaseUrl() instead of from __pid.
                url.append(ServerConfig.getBaseUrl());
                url.append("/napi/ajax/scancodeupload?&code=");
                // appendEncodedPart receives code plus the next name "&pid=". appendConverted then
                // adds pid, and its return value becomes the result.
                PreferenceHelper.appendEncodedPart(code, "&pid=", url);
                return RatingBundleReader.appendConverted(pid, url);
            }
        }

    }

}
