/*
 * Describes a request that carries one printParams string to the printer endpoint of the practice
 * service, and the response holding encrypted and printData. buildInput wraps the string in an
 * Input, whose constructor sets the path, the pid and a __method of 1. getParams maps the string
 * under the key printParams, and toString appends it after the path.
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

public class Practice_newexam_printerv2 implements Serializable {

    public static class Input extends InputBase {
        /**
         * Passed to PatchProxy.proxy by all three Input methods, each with its own id from 18331
         * to 18333. When the result has isSupported set, that result is returned instead of
         * running the body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static Input buildInput(String printParams) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{printParams}, null, changeQuickRedirect, true, 18333, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(printParams);
        }

        /**
         * Private, so buildInput is the way in from outside this file. printParams is kept as
         * given, with no check for null or empty.
         */
        private Input(String printParams) {
            this.__aClass = Practice_newexam_printerv2.class;
            this.__url = "/practice/newexam/printerv2";
            this.__pid = "apiprac";
            this.__method = 1;
            this.printParams = printParams;
        }
        
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18331, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A one-entry map. printParams goes in as given, so a null value stays null in the
            // map.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("printParams", printParams);
            return params;
        }
    
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18332, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // There is only one value, so the path and its label are written first. appendConverted then
            // adds printParams and returns the result directly.
            StringHelper.appendEncoded(__pid, "/practice/newexam/printerv2?&printParams=", sb);
            return RatingBundleReader.appendConverted(printParams, sb);
        }
        
        public String printParams;
    }
    
    /**
     * Defaults are 0 and an empty string; nothing in this file reads either field.
     */
    public long encrypted = 0;
    public String printData = "";
}
