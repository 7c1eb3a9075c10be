/*
 * Builds the upload request to /parentarith/practice/fileupload and models its response, which
 * holds a path string and an ocrRecord int. Input takes four Strings, and ocrRecordAmount is a
 * String here even though the response's ocrRecord is an int. buildInput consults PatchProxy and
 * then the private constructor. getParams and toString read the four fields in the same order.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ParentarithPracticeFileupload implements Serializable {
    
    /**
     * On a new instance, path defaults to an empty string and ocrRecord to 0.
     */
    public String path = "";
    public int ocrRecord = 0;
    
    public static class Input extends InputBase {
        
        public static final String URL = "/parentarith/practice/fileupload";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public String type;
        public String modelVersion;
        public String ocrRecordAmount;
        
        /**
         * Sets __aClass to the outer class, pairing this request with the path and ocrRecord
         * response, then stores the four Strings as given.
         */
        private Input(String text, String type, String modelVersion, String ocrRecordAmount) {
            __aClass = ParentarithPracticeFileupload.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.text = text;
            this.type = type;
            this.modelVersion = modelVersion;
            this.ocrRecordAmount = ocrRecordAmount;
        }

        /**
         * When PatchProxy reports isSupported, its result is returned unchanged and no Input is
         * built here.
         */
        public static Input buildInput(String text, String type, String modelVersion, String ocrRecordAmount) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{text, type, modelVersion, ocrRecordAmount}, null, changeQuickRedirect, true, 50475, new Class[]{String.class, String.class, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(text, type, modelVersion, ocrRecordAmount);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50473, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // All four keys are always put, nulls included.
            HashMap<String, Object> map = new HashMap<>();
            map.put("text", this.text);
            map.put("type", this.type);
            map.put("modelVersion", this.modelVersion);
            map.put("ocrRecordAmount", this.ocrRecordAmount);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50474, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            // Values follow unescaped, so an & or = inside text appears verbatim. For example,
            // text "ab" and type "1" give the pid's address + URL +
            // "?&text=ab&type=1&modelVersion=...&ocrRecordAmount=...".
            sb.append("?");
            sb.append("&text=");
            sb.append(this.text);
            sb.append("&type=");
            sb.append(this.type);
            sb.append("&modelVersion=");
            sb.append(this.modelVersion);
            sb.append("&ocrRecordAmount=");
            sb.append(this.ocrRecordAmount);
            return sb.toString();
        }

    }
    
}
