/*
 * Describes a request that sends one code string to the random code use path under pid vip, and a
 * response holding a channel string. buildInput wraps the code in an Input, whose private
 * constructor sets the path and a __method of 1. getParams maps the code under the key code, and
 * toString appends it after the path.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PtRandomClientCodeUse implements Serializable {

    public static class Input extends InputBase {
        /**
         * The three Input methods pass this hook to PatchProxy.proxy with ids 18340 to 18342. When
         * isSupported is set, the patched result replaces the method body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(String code) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 18342, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(code);
        }

        /**
         * The code is stored as given, with no check for null or empty. The field stays public and
         * can be changed later.
         */
        private Input(String code) {
            this.__aClass = PtRandomClientCodeUse.class;
            this.__url = "/support/random/codeuse";
            this.__pid = "vip";
            this.__method = 1;
            this.code = code;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18340, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A one-entry map built fresh on each call.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("code", code);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18341, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // The path and label come first. appendConverted adds code and returns the finished string.
            StringHelper.appendEncoded(__pid, "/support/random/codeuse?&code=", sb);
            return RatingBundleReader.appendConverted(code, sb);
        }
        
        public String code;
    }
    
    /**
     * Defaults to an empty string rather than null.
     */
    public String channel = "";
}
